/*
 * A result callback for a screen opened from user editing. On result code 20 it redraws the edit
 * screen from the stored user.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.hjq.base.BaseActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;

class UserEditGenderResultListener implements BaseActivity.OnActivityCallback {
    final UserEditeActivity activity;

    UserEditGenderResultListener(UserEditeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(int i, @Nullable Intent intent) {
        if (i == 20){
            // A null Intent skips the redraw. When one is present, its contents are not read; only
            // the stored user is.
            if (intent!=null){
                activity.showUserInfo(UserSessionManager.getInstance().getUser());
            }
        }
    }
}
