// Stand-in for the NetEase NOS upload SDK (com.netease.vcloudnosupload, not served): the file is stored
// with the backend replacement (the app's storage), which returns its address. The upload runs on its own
// thread; its callbacks arrive on the main thread (the app updates its dialog and toasts from them).
package com.netease.vcloudnosupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.cloud.nos.android.core.CallRet;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

public class NOSUpload {

    public static class Config {
        public String appKey;
        public String accid;
        public String token;
    }

    /** A running upload. */
    public static class UploadExecutor {
        private final Thread thread;
        volatile boolean cancelled;

        UploadExecutor(Thread thread) {
            this.thread = thread;
        }

        public void cancel() {
            cancelled = true;
        }

        public void join() throws InterruptedException {
            thread.join();
        }
    }

    private static NOSUpload instance;
    private Config config;

    /** (sic) the SDK's spelling. */
    public static synchronized NOSUpload getInstace(Context context) {
        if (instance == null) {
            instance = new NOSUpload();
        }
        return instance;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void fileUploadInit(String fileName, String userFileName, long typeId, long presetId, String callbackUrl,
                               String description, long watermarkId, String userDefInfo,
                               NOSUploadHandler.UploadInitCallback callback) {
        if (config == null || config.accid == null || config.accid.isEmpty() || config.token == null || config.token.isEmpty()) {
            callback.onFail(401, "no upload account");
            return;
        }
        // The token, bucket and object name are made up here from random UUIDs and a fixed bucket
        // name, where the SDK asks the upload service for them.
        callback.onSuccess(UUID.randomUUID().toString(), "video", UUID.randomUUID() + "-" + fileName);
    }

    public UploadExecutor putFileByHttp(File file, Object uploadContext, String bucket, String fileName, String token,
                                        NOSUploadHandler.UploadCallback callback) {
        UploadExecutor[] executor = new UploadExecutor[1];
        Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            try {
                byte[] bytes = Files.readAllBytes(file.toPath());
                if (executor[0].cancelled) {
                    main.post(() -> callback.onCanceled(new CallRet(499, "cancelled")));
                    return;
                }
                String address = backend.Backend.store(bytes, bucket + "/" + fileName);
                main.post(() -> {
                    callback.onProcess(bytes.length, bytes.length);
                    callback.onSuccess(new CallRet(200, address));
                });
            } catch (Exception e) {
                main.post(() -> callback.onFailure(new CallRet(500, String.valueOf(e.getMessage()))));
            }
        });
        executor[0] = new UploadExecutor(thread);
        thread.start();
        return executor[0];
    }
}
