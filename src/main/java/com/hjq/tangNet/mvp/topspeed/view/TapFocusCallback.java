package com.hjq.tangNet.mvp.topspeed.view;

import com.hjq.tangNet.mvp.topspeed.preview.AutoFocusCallback;

/**
 * End of a tap-to-focus on the scan view: the view redraws so the frame shows the sharpened image.
 */
class TapFocusCallback implements AutoFocusCallback {
    final BaseScanView view;

    TapFocusCallback(BaseScanView baseScanView) {
        this.view = baseScanView;
    }

    @Override
    public void focusEnd() {
        view.postInvalidate();
    }
}
