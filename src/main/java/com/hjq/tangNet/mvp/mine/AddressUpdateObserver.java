/*
 * Handles the server's reply to an address change made in the province picker. On success it
 * writes the new address into the stored user and posts an AdreessChangeEvent. On failure it only
 * shows the server's message.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Context;

import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.bean.event.AdreessChangeEvent;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.greenrobot.eventbus.EventBus;

class AddressUpdateObserver extends DialogObserver<String> {
    final AdressProvinceActivity activity;

    AddressUpdateObserver(AdressProvinceActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable, String s) {
        activity.toast(s);
    }

    @Override
    public void onSuccess(String s) {
        activity.toast(s);
        UserBean user = UserSessionManager.getInstance().getUser();
        // The address is the activity's country name and the selected province name joined by one
        // space, e.g. "China Guangdong". selectedProvince must still be set when the reply
        // arrives.
        user.setLocation_address(activity.countryName + " " + activity.selectedProvince.getProvince_name());
        UserSessionManager.getInstance().setUser(user);
        EventBus.getDefault().post(new AdreessChangeEvent());
    }
}
