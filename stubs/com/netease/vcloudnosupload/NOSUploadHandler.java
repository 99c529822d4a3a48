// Stand-in for the NetEase NOS upload SDK (com.netease.vcloudnosupload, not served): upload callbacks.
package com.netease.vcloudnosupload;

import com.netease.cloud.nos.android.core.CallRet;

public class NOSUploadHandler {

    public interface UploadInitCallback {
        void onSuccess(String uploadToken, String bucket, String fileName);

        void onFail(int errorCode, String msg);
    }

    public interface UploadCallback {
        void onProcess(long current, long total);

        void onUploadContextCreate(String oldUploadContext, String newUploadContext);

        void onSuccess(CallRet ret);

        void onFailure(CallRet ret);

        void onCanceled(CallRet ret);
    }
}
