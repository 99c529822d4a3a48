/*
 * Recomputes LocalActivity's selected trim window from the thumbnail strip's horizontal scroll
 * and, once snapshots have completed, seeks the player to the new start.
 */
package com.hjq.tangNet.mvp.camera.crop;

import androidx.recyclerview.widget.RecyclerView;

class VideoScrollListener extends RecyclerView.OnScrollListener {

    final LocalActivity activity;

    VideoScrollListener(LocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        activity.totalScrollRange = activity.getTotalWidth(recyclerView);
        activity.mHorizontalScrollOffset = activity.getScollXDistance(recyclerView);
        // Start fraction = (left interval + scroll offset) / total width; for example interval 50,
        // offset 150 and width 1000 give 0.2, so a duration of 30000 gives a start of 6000.
        float start = (activity.thumbView.getLeftInterval() + activity.mHorizontalScrollOffset) / activity.totalScrollRange;
        activity.mStartTime = start * activity.mVideoDuration;
        if (!activity.shortVideo) {
            // Outside short-video mode the window spans mThumbSelTime times 1000 from the start,
            // clamped to the video duration.
            activity.mEndTime = activity.mStartTime + activity.mThumbSelTime * 1000;
            if (activity.mEndTime > activity.mVideoDuration) {
                activity.mEndTime = activity.mVideoDuration;
            }
        }
        if (activity.released && !activity.shortVideo) {
            activity.player.seekTo((long) activity.mStartTime);
        }
    }
}
