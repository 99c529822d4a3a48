/*
 * Click handler that closes the activity's drawer if it is open and otherwise does nothing; it
 * runs no checks itself.
 */
package com.hjq.tangNet.mvp.publish;

import android.view.View;

class ValidateClickListener implements View.OnClickListener {

    final PublishActivity activity;

    ValidateClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.drawerLayout.isDrawerOpened()) {
            activity.drawerLayout.closeDrawer();
        }
    }
}
