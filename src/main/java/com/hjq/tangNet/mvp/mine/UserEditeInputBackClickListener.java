/*
 * Makes the input screen's back control behave like the system back key by calling the activity's
 * onBackPressed.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

class UserEditeInputBackClickListener implements View.OnClickListener {
    final UserEditeInputActrivity activity;

    UserEditeInputBackClickListener(UserEditeInputActrivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
