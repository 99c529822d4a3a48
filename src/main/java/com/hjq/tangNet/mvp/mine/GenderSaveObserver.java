/*
 * Applies a gender change once the server accepts it. The gender value given at construction is
 * stored in the saved user, an update event is posted, and the edit screen is redrawn.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Context;

import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.bean.user.UserInfoUpdateEvent;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.greenrobot.eventbus.EventBus;

class GenderSaveObserver extends DialogObserver<String> {
    final UserEditeActivity activity;
    final int
            gender;

    GenderSaveObserver(UserEditeActivity activity, Context context, int i) {
        super(context);
        this.activity = activity;
        // The int is stored as given; no range check is made here or before setGender.
        this.gender = i;
    }

    @Override
    public void onFailure(Throwable throwable, String s) {
        activity.toast(s);
    }

    @Override
    public void onSuccess(String s) {
        activity.toast(s);
        UserBean user = UserSessionManager.getInstance().getUser();
        user.setGender(gender);
        UserSessionManager.getInstance().setUser(user);
        EventBus.getDefault().post(new UserInfoUpdateEvent());
        activity.showUserInfo(user);
    }
}
