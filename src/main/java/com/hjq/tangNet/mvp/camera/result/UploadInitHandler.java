/*
 * Receives the result of the uploader's init call for one UploadStartTask. On success it stores
 * the token, bucket and file name on the publish screen, starts the HTTP upload with a
 * VideoUploadCallback and joins the returned executor. An init failure, or any exception while
 * starting or joining, posts UploadFailureTask to the main handler.
 */
package com.hjq.tangNet.mvp.camera.result;

import com.netease.vcloudnosupload.NOSUploadHandler;

import app.handler.ThreadHandlers;

class UploadInitHandler implements NOSUploadHandler.UploadInitCallback {
    final UploadStartTask owner;

    UploadInitHandler(UploadStartTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String uploadToken, String bucket, String fileName) {
        this.owner.activity.uploadToken = uploadToken;
        this.owner.activity.bucket = bucket;
        this.owner.activity.fileName = fileName;
        try {
            this.owner.activity.uploadExecutor = this.owner.activity.uploader.putFileByHttp(
                    owner.file, null, this.owner.activity.bucket, this.owner.activity.fileName,
                    this.owner.activity.uploadToken, new VideoUploadCallback(this));
            this.owner.activity.uploadExecutor.join();
        } catch (Exception e) {
            e.printStackTrace();
            ThreadHandlers.getMainHandler().post(new UploadFailureTask(this));
        }
    }

    @Override
    public void onFail(int errorCode, String msg) {
        ThreadHandlers.getMainHandler().post(new UploadFailureTask(this));
    }
}
