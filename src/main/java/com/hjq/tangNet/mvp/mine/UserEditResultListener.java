/*
 * An activity-result callback for user editing. It refreshes the shown user info from the session
 * only on result code 10.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.hjq.base.BaseActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;

class UserEditResultListener implements BaseActivity.OnActivityCallback {
    final UserEditeActivity activity;

    UserEditResultListener(UserEditeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(int i, @Nullable Intent intent) {
        // The redraw also needs a non-null Intent. Its contents are ignored, because the stored
        // user is the source of truth.
        if (i == 10){
            if (intent!=null){
                activity.showUserInfo(UserSessionManager.getInstance().getUser());
            }
        }
    }
}
