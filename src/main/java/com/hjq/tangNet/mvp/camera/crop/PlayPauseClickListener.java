/*
 * Toggles the activity's player between playing and paused on each click, marking stopView
 * selected while paused; clicks are ignored until the activity's prepared flag is true.
 */
package com.hjq.tangNet.mvp.camera.crop;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {

    final LocalActivity activity;

    PlayPauseClickListener(LocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.prepared) {
            return;
        }
        if (activity.player.isPlaying()) {
            activity.stopView.setSelected(true);
            activity.player.pause();
        } else {
            activity.stopView.setSelected(false);
            activity.player.start();
        }
    }
}
