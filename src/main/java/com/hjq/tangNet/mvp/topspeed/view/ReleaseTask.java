package com.hjq.tangNet.mvp.topspeed.view;

import com.hjq.tangNet.mvp.topspeed.preview.CameraManager;

/**
 * Runs on the worker thread after the work already queued there: stops focusing and the preview,
 * closes the camera, drops the frame handler and clears the preview's manager, so a later
 * startPreview builds a new one.
 */
class ReleaseTask implements Runnable {
    final CameraPreview preview;

    ReleaseTask(CameraPreview cameraPreview) {
        this.preview = cameraPreview;
    }

    @Override
    public void run() {
        CameraManager manager = preview.cameraManager;
        if (manager == null) {
            return;
        }
        manager.cancelAutoFocus();
        manager.stopPreview();
        manager.closeDriver();
        manager.clearCallbacks();
        preview.cameraManager = null;
    }
}
