/*
 * Handles the reply of the sign-in request. On success it shows loading and passes the returned
 * user to UserSessionManager for IM login, with a LoginResultCallbackImpl taking the outcome. On
 * failure it only toasts the server's error message.
 */
package com.hjq.tangNet.mvp.login;

import android.content.Context;

import com.hjq.tangNet.ui.bean.UserBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

class LoginObserver extends DialogObserver<UserBean> {
    final LoginActivity activity;


    LoginObserver(LoginActivity loginActivity2, Context context) {
        super(context);
        this.activity = loginActivity2;
    }

    @Override
    public void onSuccess(UserBean object) {
        // The loading shown here is ended by showComplete in LoginResultCallbackImpl, on both IM
        // login success and error.
        activity.showLoading();
        UserSessionManager.getInstance().login(object, new LoginResultCallbackImpl(this,object));
    }

    @Override
    public void onFailure(Throwable e, String errorMessage) {
activity.toast(errorMessage);
    }
}
