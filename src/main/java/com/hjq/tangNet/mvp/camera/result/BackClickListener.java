/*
 * Click listener that forwards any tap on its view to the result video screen's back-press
 * handling.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ResultVideoActivity activity;

    BackClickListener(ResultVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
