/*
 * Forwards ThumbnailView border changes to LocalActivity.onSelectionChanged and finishes a user
 * drag.
 */
package com.hjq.tangNet.mvp.camera.crop;

import com.hjq.tangNet.widget.ThumbnailView;

class ThumbnailScrollListener implements ThumbnailView.ScrollBorderListener {
    private final LocalActivity activity;

    ThumbnailScrollListener(LocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThumbScrolled(boolean fromUser, float leftThumb, float rightThumb) {
        activity.onSelectionChanged(fromUser);
    }

    @Override
    public void onScrollEnded() {
        // After a user drag, one more seek lands on the final start time. Clearing seeking lets
        // PositionListener move the bar again.
        if (activity.seeking) {
            activity.player.seekTo((long) activity.mStartTime);
        }
        activity.seeking = false;
    }
}
