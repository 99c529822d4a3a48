/*
 * Click handler that closes the activity's buyVipDialog and does nothing else, whichever view was
 * tapped.
 */
package com.hjq.tangNet.mvp.message.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final NotificationDetailActivity activity;

    DismissClickListener(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.buyVipDialog.dismiss();
    }
}
