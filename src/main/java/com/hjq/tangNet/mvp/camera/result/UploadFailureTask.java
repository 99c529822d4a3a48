/*
 * Main-thread task that reports a failed upload: it reaches the publish screen through the init
 * handler, shows a toast and closes the progress dialog.
 */
package com.hjq.tangNet.mvp.camera.result;

class UploadFailureTask implements Runnable {
    final UploadInitHandler owner;

    UploadFailureTask(UploadInitHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.activity.toast("上传失败");
        this.owner.owner.activity.dismissProgress();
    }
}
