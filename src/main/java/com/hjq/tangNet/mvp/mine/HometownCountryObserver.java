/*
 * Handles the reply to saving a hometown at country level from AdressFirstActivity. It shows the
 * server message, stores the country name alone as the session user's hometown and posts
 * AdreessChangeEvent; the activity stays open.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Context;

import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.bean.event.AdreessChangeEvent;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.greenrobot.eventbus.EventBus;

class HometownCountryObserver extends DialogObserver<String> {
    final AdressFirstActivity activity;

    HometownCountryObserver(AdressFirstActivity activity, Context context) {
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
        UserBean userBean = UserSessionManager.getInstance().getUser();
        userBean.setHometown_address(activity.selectedCountry.getCountry_name());
        UserSessionManager.getInstance().setUser(userBean);
        // Posted only after setUser, so any subscriber that reads the session sees the new
        // hometown.
        EventBus.getDefault().post(new AdreessChangeEvent());
    }
}
