/*
 * Forwards a click on the user-edit screen to the activity's showBirthdayDialog; it keeps no state
 * of its own.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

class UserEditSecondActionListener implements View.OnClickListener {
    final UserEditeActivity activity;

    UserEditSecondActionListener(UserEditeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showBirthdayDialog();
    }
}
