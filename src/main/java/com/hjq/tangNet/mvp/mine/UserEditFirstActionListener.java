/*
 * Forwards a click on the user-edit screen to the activity's showSexDialog; it holds no state
 * beyond the activity reference.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

class UserEditFirstActionListener implements View.OnClickListener {
    final UserEditeActivity activity;

    UserEditFirstActionListener(UserEditeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSexDialog();
    }
}
