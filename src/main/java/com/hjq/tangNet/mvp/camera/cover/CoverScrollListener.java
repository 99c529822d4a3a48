/*
 * Converts the ChoiceCoverView border positions into a millisecond range and asks the activity for
 * a cover frame at that range. Only an interval change triggers work; the scrolling callback does
 * nothing.
 */
package com.hjq.tangNet.mvp.camera.cover;

import android.util.Log;

import com.hjq.tangNet.widget.ChoiceCoverView;

import app.util.DisplayUtil;

class CoverScrollListener implements ChoiceCoverView.ScrollBorderListener {
    private final ChooseCoverActivity activity;

    CoverScrollListener(ChooseCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIntervalChanged() {
        // Pixels map to time across the full screen width: on a 1080 px screen with a 30000 ms
        // video, a left border at 540 px gives a start of 15000 ms.
        int start = (int) (activity.choiceCoverView.getLeftInterval() * activity.videoDuration / DisplayUtil.getScreenWidth(activity.getApplicationContext()));
        int end = (int) (activity.choiceCoverView.getRightInterval() * activity.videoDuration / DisplayUtil.getScreenWidth(activity.getApplicationContext()));
        Log.d("CCC", "start " + start + " end " + end);
        activity.setBitmap(start, end);
    }

    @Override
    public void onScrolling(float leftInterval, float rightInterval) {

    }
}
