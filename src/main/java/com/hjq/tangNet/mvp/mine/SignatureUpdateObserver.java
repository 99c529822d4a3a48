/*
 * Handles the server reply to the multi-line signature edit. On success it toasts the message and
 * stores the trimmed twoLineEt text as the session user's signature. It then posts a
 * UserInfoUpdateEvent and finishes with result code 20, distinct from the 10 used by
 * ProfileUpdateObserver.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Context;
import android.content.Intent;

import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.bean.user.UserInfoUpdateEvent;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.greenrobot.eventbus.EventBus;

class SignatureUpdateObserver extends DialogObserver<String> {

    final UserEditeInputActrivity activity;

    SignatureUpdateObserver(UserEditeInputActrivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Failure only toasts, leaving the activity open and the cached user unchanged.
     */
    @Override
    public void onFailure(Throwable e, String errorMsg) {
        activity.toast(errorMsg);
    }

    @Override
    public void onSuccess(String data) {
        activity.toast(data);
        UserBean user = UserSessionManager.getInstance().getUser();
        user.setSignature(activity.twoLineEt.getText().toString().trim());
        UserSessionManager.getInstance().setUser(user);
        EventBus.getDefault().post(new UserInfoUpdateEvent());

        activity.setResult(20, new Intent());
        activity.finish();
    }
}
