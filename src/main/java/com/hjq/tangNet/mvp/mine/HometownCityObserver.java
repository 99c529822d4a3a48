/*
 * Handles the reply to saving a hometown picked down to city level in AdressCityActivity. It shows
 * the server message, writes the full hometown into the session user, posts AdreessChangeEvent and
 * then closes the screen.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Context;

import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.bean.event.AdreessChangeEvent;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.greenrobot.eventbus.EventBus;

class HometownCityObserver extends DialogObserver<String> {
    final AdressCityActivity activity;

    HometownCityObserver(AdressCityActivity activity, Context context) {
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
        // Joins the three parts with single spaces: country "A", province "B" and city "C" give "A
        // B C".
        userBean.setHometown_address(activity.countryName + " " + activity.provinceName + " " + activity.selectedCity.getCity_name());
        UserSessionManager.getInstance().setUser(userBean);
        // Posted after setUser, so a subscriber such as UserEditeActivity.updateAdress reads the
        // new value.
        EventBus.getDefault().post(new AdreessChangeEvent());
        activity.finish();
    }
}
