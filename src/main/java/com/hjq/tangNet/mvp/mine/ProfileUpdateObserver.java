/*
 * Handles the server reply to a single-line profile edit. On failure it only toasts the error. On
 * success it copies the trimmed input into the cached user's field chosen by the activity's type
 * and saves that user back to the session. It then posts a UserInfoUpdateEvent and finishes the
 * activity with result code 10.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Context;
import android.content.Intent;

import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.bean.user.UserInfoUpdateEvent;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.greenrobot.eventbus.EventBus;

class ProfileUpdateObserver extends DialogObserver<String> {

    final UserEditeInputActrivity activity;

    ProfileUpdateObserver(UserEditeInputActrivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        activity.toast(errorMsg);
    }

    @Override
    public void onSuccess(String data) {
        activity.toast(data);
        UserBean user = UserSessionManager.getInstance().getUser();
        // Type 0 sets the nick name, 3 the email and 2 the company name. Any other type changes no
        // field but still saves, posts the event and finishes.
        if (activity.type == 0) {
            user.setNick_name(activity.inputEt.getText().toString().trim());
        } else if (activity.type == 3) {
            user.setEmail(activity.inputEt.getText().toString().trim());
        } else if (activity.type == 2) {
            user.setCompany_name(activity.inputEt.getText().toString().trim());
        }
        UserSessionManager.getInstance().setUser(user);
        EventBus.getDefault().post(new UserInfoUpdateEvent());

        activity.setResult(10, new Intent());
        activity.finish();
    }
}
