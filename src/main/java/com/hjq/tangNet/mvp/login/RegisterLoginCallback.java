/*
 * Completes registration once the session login finishes. On success it stores the registered user
 * in UserSessionManager and opens HomeActivity with FLAG_ACTIVITY_CLEAR_TOP; on error it shows a
 * login-failed toast.
 */
package com.hjq.tangNet.mvp.login;

import android.content.Intent;

import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.tangNet.ui.bean.UserBean;

class RegisterLoginCallback implements UserSessionManager.LoginCallback {
    final RegisterObserver observer;
    final UserBean user;

    RegisterLoginCallback(RegisterObserver observer, UserBean user) {
        this.observer = observer;
        this.user = user;
    }

    @Override
    public void sucess() {
        // The user is set only after login succeeds, so a failed login leaves the session user
        // unchanged by this path.
        UserSessionManager.getInstance().setUser(user);
        Intent intent = new Intent(observer.activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        observer.activity.startActivity(intent);
    }

    @Override
    public void onError() {
        observer.activity.toast("登录失败");
    }
}
