/*
 * Click handler that sends a back-button tap to the activity's onBackPressed.
 */
package com.hjq.tangNet.mvp.videolist;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final TikTok2Activity activity;

    BackClickListener(TikTok2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
