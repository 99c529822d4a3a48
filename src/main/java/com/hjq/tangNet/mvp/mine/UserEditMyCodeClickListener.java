/*
 * Opens MyCodeActivity when its view on the user-edit screen is clicked; nothing is passed to the
 * new screen.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

class UserEditMyCodeClickListener implements View.OnClickListener {
    final UserEditeActivity activity;

    UserEditMyCodeClickListener(UserEditeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(MyCodeActivity.class);
    }
}
