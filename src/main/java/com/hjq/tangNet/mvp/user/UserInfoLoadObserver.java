/*
 * Receives the profile request for UserInfoActivity through a dialog-showing observer. Success
 * fills the views and sets loadDataSuccess, which the follow button checks; failure shows a toast
 * and clears that flag.
 */
package com.hjq.tangNet.mvp.user;

import android.content.Context;

import com.hjq.tangNet.ui.bean.user.UserInfo;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

class UserInfoLoadObserver extends DialogObserver<UserInfo> {
    final UserInfoActivity activity;

    UserInfoLoadObserver(UserInfoActivity userInfoActivity, Context context) {
        super(context);
        this.activity=userInfoActivity;
    }

    @Override
    public void onSuccess(UserInfo user){
        activity.setUser(user);
        activity.loadDataSuccess = true;
    }

    @Override
    public void onFailure(Throwable e, String msg) {
        activity.toast("资料加载失败");
        activity.loadDataSuccess = false;
    }
}
