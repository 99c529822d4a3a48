/*
 * Task that makes the recording screen's focus indicator invisible; ZoomTouchListener posts it on
 * the main thread 600 ms after a tap-to-focus.
 */
package com.hjq.tangNet.mvp.camera.recorder;

import android.view.View;

class HideFocusIndicatorLater implements Runnable {
    final ZoomTouchListener touchListener;

    HideFocusIndicatorLater(ZoomTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        touchListener.activity.focusView.setVisibility(View.INVISIBLE);
    }
}
