/*
 * Click handler that passes every click to the TikTokController's handleClick method.
 */
package com.hjq.tangNet.mvp.videolist;

import android.view.View;

class ControllerClickListener implements View.OnClickListener {

    final TikTokController controller;

    ControllerClickListener(TikTokController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.handleClick();
    }
}
