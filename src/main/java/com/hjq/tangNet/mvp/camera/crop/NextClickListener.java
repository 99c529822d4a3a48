/*
 * Starts trimming on click, but only after the player has been prepared; before that, it shows a
 * toast instead.
 */
package com.hjq.tangNet.mvp.camera.crop;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    private final LocalActivity activity;

    NextClickListener(LocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.prepared) {
            activity.toast("视频还未加载");
            return;
        }
        activity.trimVideo();
    }
}
