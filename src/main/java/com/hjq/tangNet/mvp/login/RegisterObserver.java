/*
 * Handles the registration request's response. A returned UserBean triggers a success toast and a
 * session login, with RegisterLoginCallback handling the outcome, while a failure shows the
 * server's error message.
 */
package com.hjq.tangNet.mvp.login;

import android.content.Context;

import com.hjq.tangNet.ui.bean.UserBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

class RegisterObserver extends DialogObserver<UserBean> {
    final NewUserSettingActivity activity;

    RegisterObserver(NewUserSettingActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserBean user) {
        activity.toast("注册成功");
        // The user is also handed to the callback, so it can be stored once login succeeds.
        UserSessionManager.getInstance().login(user, new RegisterLoginCallback(this, user));
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        activity.toast(errorMsg);
    }
}
