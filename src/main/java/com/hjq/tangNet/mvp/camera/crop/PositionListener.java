/*
 * On each player position callback during playback, keeps playback inside the selected window and
 * moves the position bar to match.
 */
package com.hjq.tangNet.mvp.camera.crop;

import com.netease.neliveplayer.sdk.NELivePlayer;

class PositionListener implements NELivePlayer.OnCurrentPositionListener {
    private final LocalActivity activity;

    PositionListener(LocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCurrentPosition(long curPos) {
        if (activity.player.isPlaying()) {
            float posFloat = activity.player.getCurrentPosition();
            // Reaching mEndTime jumps back to mStartTime, so the window plays in a loop.
            if (posFloat >= activity.mEndTime) {
                activity.player.seekTo((long) activity.mStartTime);
            }
            // During a user drag the bar keeps the place that releaseVideoBar gave it.
            if (activity.seeking) {
                return;
            }
            // At 0.072 px per ms, 5000 ms gives 360 px. Long videos subtract the list's scroll
            // offset so the bar follows the scrolled strip.
            float posInBar = activity.pixelsPerMs * posFloat;
            if (activity.shortVideo) {
                activity.videoBar.setTranslationX(posInBar);
            } else {
                activity.videoBar.setTranslationX(posInBar - activity.mHorizontalScrollOffset);
            }
        }
    }
}
