/*
 * Task that hides the recording screen's focus indicator, reaching it through the
 * AreaFocusListener that posts it 200 ms after a focus-area report.
 */
package com.hjq.tangNet.mvp.camera.recorder;

import android.view.View;

class HideFocusIndicatorTask implements Runnable {
    final AreaFocusListener focusCallback;

    HideFocusIndicatorTask(AreaFocusListener focusCallback) {
        this.focusCallback = focusCallback;
    }

    @Override
    public void run() {
        focusCallback.touchListener.activity.focusView.setVisibility(View.INVISIBLE);
    }
}
