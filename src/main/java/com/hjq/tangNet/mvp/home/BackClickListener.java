/*
 * Forwards a click to the host SearchResultActivity's onBackPressed, so the view it is attached to
 * acts as a back control.
 */
package com.hjq.tangNet.mvp.home;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    BackClickListener(SearchResultActivity hostActivity) {
        activity = hostActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
