package com.hjq.tangNet.mvp.topspeed.preview;

import android.hardware.Camera;

import app.handler.ThreadHandlers;

/**
 * Keeps the camera focusing: starts a focus cycle at once and, after each cycle ends, schedules
 * the next one (FocusTask) two seconds later until stop.
 */
class AutoFocusManager extends FocusManager {
    private static final long AUTO_FOCUS_INTERVAL_MS = 2000L;
    private final FocusTask focusTask = new FocusTask(this);

    AutoFocusManager(Camera camera) {
        super(camera);
        startFocus();
    }

    @Override
    public synchronized void onAutoFocus(boolean success, Camera theCamera) {
        super.onAutoFocus(success, theCamera);
        if (!stopped) {
            ThreadHandlers.getWorkerHandler().postDelayed(focusTask, AUTO_FOCUS_INTERVAL_MS);
        }
    }

    @Override
    synchronized void stop() {
        ThreadHandlers.getWorkerHandler().removeCallbacks(focusTask);
        super.stop();
    }
}
