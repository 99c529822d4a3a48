/*
 * Completes the password or code sign-in once IM login has answered. Both outcomes end the loading
 * started in LoginObserver. On success the server's user is stored as the session user and the
 * home screen is opened; on error a login-failed toast is shown.
 */
package com.hjq.tangNet.mvp.login;

import android.content.Intent;

import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.tangNet.ui.bean.UserBean;

class LoginResultCallbackImpl implements UserSessionManager.LoginCallback {
    private final LoginObserver observer;
    private final UserBean user;
    LoginResultCallbackImpl(LoginObserver observer, UserBean user) {
        this.observer = observer;
        this.user = user;
    }
    @Override
    public void onError() {
       observer.activity.showComplete();
        observer.activity.toast("登录失败");
    }

    @Override
    public void sucess() {
        observer.activity.showComplete();
        // The user is persisted only after IM login succeeded, so a failed IM login leaves no
        // session user behind.
        UserSessionManager.getInstance().setUser(user);
        Intent intent = new Intent(observer.activity,HomeActivity.class);
        // CLEAR_TOP closes screens above an existing HomeActivity in the task instead of stacking
        // another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        observer.activity.startActivity(intent);
    }
}
