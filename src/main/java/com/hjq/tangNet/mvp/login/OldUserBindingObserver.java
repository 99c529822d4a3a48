/*
 * Handles the server's answer to binding an existing account. On success the returned user is set
 * on UserSessionManager and logged in, with OldUserLoginCallback handling the outcome; on failure
 * the server's message is toasted.
 */
package com.hjq.tangNet.mvp.login;

import android.content.Context;

import com.hjq.tangNet.ui.bean.UserBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

class OldUserBindingObserver extends DialogObserver<UserBean> {
    final OldUserBindingActivity activity;

    OldUserBindingObserver(OldUserBindingActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserBean user) {
        // The user is set on the session before login is started, not only after it succeeds.
        UserSessionManager.getInstance().setUser(user);
        UserSessionManager.getInstance().login(user, new OldUserLoginCallback(this));
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        activity.toast(errorMsg);
    }
}
