/*
 * Camera autofocus callback that retries focusing on the same point until the camera reports
 * success or the manager's counter passes its zoomLevel. Either way it then restarts general
 * autofocus with no area, resets the counter and tells the caller's callback that focusing ended.
 */
package com.hjq.tangNet.mvp.topspeed.preview;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.Log;

class FocusCompleteCallback implements Camera.AutoFocusCallback {
    final CameraManager cameraManager;
     final AutoFocusCallback callback;
     final float focusX;
     final float focusY;
     final Context context;

    FocusCompleteCallback(CameraManager cameraManager, AutoFocusCallback callback, float focusX, float focusY, Context context) {
        this.cameraManager = cameraManager;
        this.callback = callback;
        this.focusX = focusX;
        this.focusY = focusY;
        this.context = context;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // Example: starting from counter 0 with zoomLevel 2, the fourth failed callback sees 3 > 2
        // and stops retrying.
        if (success || (cameraManager.counter > cameraManager.zoomLevel)) {
            cameraManager.startAutoFocus((Rect) null);
            // Reset so that the next point-focus series counts its retries afresh.
            cameraManager.counter = 0;
            if (null != callback) {
                Log.w("AutoFocusManager","callback.focusEnd()2");
                callback.focusEnd();
            }
        } else {
            // 对焦失败时重试
            cameraManager.counter++;
            // Retries at the same coordinates with the same callback and context, so this class is
            // invoked again on the next result.
            cameraManager.focusOnPoint(focusX, focusY, callback, context);
        }
    }
}
