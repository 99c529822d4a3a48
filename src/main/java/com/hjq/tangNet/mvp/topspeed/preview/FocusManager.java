package com.hjq.tangNet.mvp.topspeed.preview;

import android.hardware.Camera;
import android.util.Log;

import java.util.Arrays;
import java.util.Collection;

/**
 * One focus cycle: startFocus asks the driver to focus once, if its focus mode needs explicit
 * focus calls (auto or macro). Nothing happens while a cycle is running or after stop.
 */
public class FocusManager implements Camera.AutoFocusCallback {
    private static final Collection<String> FOCUS_MODES_CALLING_AF =
            Arrays.asList(Camera.Parameters.FOCUS_MODE_AUTO, Camera.Parameters.FOCUS_MODE_MACRO);

    final Camera camera;
    private final boolean useAutoFocus;
    boolean stopped;
    private boolean focusing;

    FocusManager(Camera camera) {
        this.camera = camera;
        String focusMode = camera.getParameters().getFocusMode();
        this.useAutoFocus = FOCUS_MODES_CALLING_AF.contains(focusMode);
    }

    synchronized void startFocus() {
        if (!useAutoFocus || stopped || focusing) {
            return;
        }
        try {
            camera.autoFocus(this);
            focusing = true;
        } catch (RuntimeException e) {
            Log.w("AutoFocusManager", "Unexpected exception while focusing", e);
        }
    }

    @Override
    public synchronized void onAutoFocus(boolean success, Camera theCamera) {
        focusing = false;
    }

    synchronized void stop() {
        stopped = true;
        if (useAutoFocus) {
            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException e) {
                Log.w("AutoFocusManager", "Unexpected exception while cancelling focusing", e);
            }
        }
        focusing = false;
    }
}
