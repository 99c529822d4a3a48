/*
 * Click handler that calls clearAll on the activity first and then dismisses the activity's bottom
 * dialog.
 */
package com.hjq.tangNet.mvp.message.helper;

import android.view.View;

class DismissAndRefreshClickListener implements View.OnClickListener{
    final NotificationActivity activity;

    DismissAndRefreshClickListener(NotificationActivity activity){this.activity=activity;}

    @Override
    public void onClick(View v) {
        activity.clearAll();
        activity.bottomDialog.dismiss();
    }
}
