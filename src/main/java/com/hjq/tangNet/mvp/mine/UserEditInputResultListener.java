/*
 * The callback for the input screen opened by UserEditInputClickListener. It reaches the edit
 * activity through that listener and redraws from the stored user.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.hjq.base.BaseActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;

class UserEditInputResultListener implements BaseActivity.OnActivityCallback {
    final UserEditInputClickListener parentListener;

    UserEditInputResultListener(UserEditInputClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onActivityResult(int i, @Nullable Intent intent) {
        // Only code 10 with a non-null Intent triggers the redraw. Other codes, or no data, leave
        // the screen as it is.
        if (i == 10){
            if (intent!=null){
                parentListener.activity.showUserInfo(UserSessionManager.getInstance().getUser());
            }
        }
    }
}
