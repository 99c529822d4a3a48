/*
 * Background task that holds what the later publish step needs: the file, its name, the trimmed
 * description and the encoded cover.
 */
package com.hjq.tangNet.mvp.camera.result;

import java.io.File;

class UploadStartTask implements Runnable {
    final PublishActivity activity;
    final String fileName;
    final File file;
    final String description;
    final String coverBase64;

    UploadStartTask(PublishActivity activity, String fileName, File file, String description, String coverBase64) {
        this.activity = activity;
        this.fileName = fileName;
        this.file = file;
        this.description = description;
        this.coverBase64 = coverBase64;
    }

    @Override
    public void run() {
        // Only the file name is given to init; UploadInitHandler carries on once init answers.
        this.activity.uploader.fileUploadInit(this.fileName, null,
                -1, -1, null, null,
                -1, null, new UploadInitHandler(this));
    }
}
