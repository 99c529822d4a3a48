/*
 * Reports the outcome of a share started from TestActivity as a short toast. Each of the three
 * callbacks shows one fixed message and ignores the platform and the error details.
 */
package com.hjq.tangNet.ui.test;

import com.welbeno.umeng.Platform;
import com.welbeno.umeng.ShareHelper.ShareListener;

class ShareCallback implements ShareListener {

    final TestActivity activity;

    ShareCallback(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform type) {
        activity.toast("分享取消");
    }

    @Override
    public void onError(Platform type, Throwable throwable) {
        activity.toast("分享出错");
    }

    @Override
    public void onSucceed(Platform type) {
        activity.toast("分享成功");
    }
}
