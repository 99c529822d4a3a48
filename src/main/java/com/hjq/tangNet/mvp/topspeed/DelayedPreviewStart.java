/*
 * Runnable that resumes decoding on the activity's camera preview after a delay, and does nothing
 * once the preview field is null.
 */
package com.hjq.tangNet.mvp.topspeed;

class DelayedPreviewStart implements Runnable {
    final QrCameraActivity activity;

    DelayedPreviewStart(QrCameraActivity qrCameraActivity) {
        this.activity =  qrCameraActivity;
    }

    @Override
    public void run() {
        if (activity.cameraPreview!=null)
            activity.cameraPreview.startDecoding(2);
    }
}
