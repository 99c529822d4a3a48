/*
 * Logs scroll and interval events from a ChoiceCoverView that TestLoginActivity registers it on.
 * Interval changes read the current left and right intervals back from the activity's view.
 */
package com.hjq.tangNet.ui.test;

import android.util.Log;

import com.hjq.tangNet.widget.ChoiceCoverView;

class CoverScrollListener implements ChoiceCoverView.ScrollBorderListener {

    final TestLoginActivity activity;

    CoverScrollListener(TestLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolling(float start, float end) {
        Log.d("CCC","start " + start + " end " + end);
    }

    @Override
    public void onIntervalChanged() {
        Log.d("CCC","onScrollStateChange " + activity.choiceCover.getLeftInterval() + " - " + activity.choiceCover.getRightInterval());
    }
}
