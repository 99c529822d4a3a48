/*
 * Redraws the user-edit screen from the stored user when a launched screen returns result code 10
 * with a non-null Intent.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.hjq.base.BaseActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;

class UserEditRefreshListener implements BaseActivity.OnActivityCallback {
    final UserEditeActivity activity;

    UserEditRefreshListener(UserEditeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(int i, @Nullable Intent intent) {
        // Any other code, or a null Intent, leaves the screen as shown. The Intent's extras are
        // never read.
        if (i == 10){
            if (intent!=null){
                activity.showUserInfo(UserSessionManager.getInstance().getUser());
            }
        }
    }
}
