/*
 * Routes the back button's click to the activity's normal back handling.
 */
package com.hjq.tangNet.mvp.camera.crop;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final LocalActivity activity;

    BackClickListener(LocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
