/*
 * Signals focus completion; CameraManager.focusOnPoint calls focusEnd directly on its fallback
 * paths.
 */
package com.hjq.tangNet.mvp.topspeed.preview;

public interface AutoFocusCallback {
    void focusEnd();
}
