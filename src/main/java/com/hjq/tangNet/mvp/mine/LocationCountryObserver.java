/*
 * Handles the reply to saving a current location at country level from AdressFirstActivity. It
 * shows the server message, stores the country name as the session user's location and posts
 * AdreessChangeEvent, leaving the activity open.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Context;

import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.bean.event.AdreessChangeEvent;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.greenrobot.eventbus.EventBus;

class LocationCountryObserver extends DialogObserver<String> {
    final AdressFirstActivity activity;

    LocationCountryObserver(AdressFirstActivity activity, Context context) {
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
        userBean.setLocation_address(activity.selectedCountry.getCountry_name());
        UserSessionManager.getInstance().setUser(userBean);
        // Posted after setUser, so any subscriber sees the updated location when it reloads from
        // the session.
        EventBus.getDefault().post(new AdreessChangeEvent());
    }
}
