/*
 * Click handler that only dismisses the activity's bottom dialog and leaves the notification data
 * unchanged.
 */
package com.hjq.tangNet.mvp.message.helper;

import android.view.View;

class DismissClickListener implements View.OnClickListener{
    final NotificationActivity activity;

    DismissClickListener(NotificationActivity activity){this.activity=activity;}

    @Override
    public void onClick(View v) {
        activity.bottomDialog.dismiss();
    }
}
