/*
 * Routes the result of a Weixin login request. A returned user with no phone goes to
 * NewUserBindingActivity with the openId, nickname, icon and the user. A user with a phone is
 * logged in, with WeixinLoginCallback finishing the flow. A failure carrying ApiException code
 * 40002 also goes to binding, without the user extra; any other failure is toasted.
 */
package com.hjq.tangNet.mvp.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hjq.tangNet.ui.bean.UserBean;

import drag_sort.middlelibrary.middlebase.retrofit.exception.ApiException;
import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

class WeixinLoginObserver extends DialogObserver<UserBean> {
    final WeixingResultActivity activity;

    final String openId;
    final String nickName;
    final String icon;

    WeixinLoginObserver(WeixingResultActivity activity, Context ctx, String openId, String nickName,
                       String icon) {
        super(ctx);
        this.activity = activity;
        this.openId = openId;
        this.nickName = nickName;
        this.icon = icon;
    }

    @Override
    public void onSuccess(UserBean user) {
        // isEmpty covers both a null and an empty phone, so either one sends the user to binding.
        if (TextUtils.isEmpty(user.getPhone())) {
            Intent intent = new Intent(activity, NewUserBindingActivity.class);
            intent.putExtra("openId", openId);
            // The key is spelled "nikeName", and the receiving screen must read this exact key.
            intent.putExtra("nikeName", nickName);
            intent.putExtra("icon",icon);
            intent.putExtra("data", user);
            activity.startActivity(intent);
        } else {
            // The loading shown here is ended by showComplete in WeixinLoginCallback on both
            // success and error.
            activity.showLoading();
            UserSessionManager.getInstance().login(user, new WeixinLoginCallback(this, user));
        }
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        // The instanceof test comes first, so other Throwable types never reach the cast.
        if ((e instanceof ApiException) && ((ApiException) e).getCode() == 40002) {
            Intent intent = new Intent(activity, NewUserBindingActivity.class);
            intent.putExtra("openId", openId);
            intent.putExtra("nikeName", nickName);
            intent.putExtra("icon",icon);
            activity.startActivity(intent);
        } else {
            activity.toast(errorMsg);
        }
    }
}
