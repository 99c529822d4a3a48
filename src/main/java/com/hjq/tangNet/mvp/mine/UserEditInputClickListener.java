/*
 * Opens the text-input edit screen for a result. The callback passed along refreshes this edit
 * screen when it returns code 10 with data.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

class UserEditInputClickListener implements View.OnClickListener {
    final UserEditeActivity activity;

    UserEditInputClickListener(UserEditeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(UserEditeInputActrivity.class,new UserEditInputResultListener(this));
    }
}
