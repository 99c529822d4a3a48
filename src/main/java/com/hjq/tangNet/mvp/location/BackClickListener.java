/*
 * Closes the location screen without storing anything. It is attached to the recent-city label, so
 * tapping the current city changes nothing.
 */
package com.hjq.tangNet.mvp.location;

import android.view.View;

class BackClickListener implements View.OnClickListener{

    final NewLocationActivity activity;

    BackClickListener(NewLocationActivity newLocationActivity) {
        this.activity = newLocationActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
