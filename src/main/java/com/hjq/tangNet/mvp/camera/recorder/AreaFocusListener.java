/*
 * Receives the camera's area-focus report and, 200 ms later on the main thread, hides the focus
 * indicator through the ZoomTouchListener that created this callback.
 */
package com.hjq.tangNet.mvp.camera.recorder;

import android.graphics.Rect;

import com.netease.vcloud.video.capture.CameraVideoCapturer;

import app.handler.ThreadHandlers;

class AreaFocusListener implements CameraVideoCapturer.AreaFocusCallback {
    final ZoomTouchListener touchListener;

    AreaFocusListener(ZoomTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void FocusArea(Rect area) {
        ThreadHandlers.getMainHandler().postDelayed(new HideFocusIndicatorTask(this), 200);
    }
}
