/*
 * Handles the reply to saving a current location down to city level. It shows the server message,
 * stores the location on the session user, posts AdreessChangeEvent and finishes
 * AdressCityActivity.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Context;

import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.bean.event.AdreessChangeEvent;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.greenrobot.eventbus.EventBus;

class LocationCityObserver extends DialogObserver<String> {
    final AdressCityActivity activity;

    LocationCityObserver(AdressCityActivity activity, Context context) {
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
        // Uses the same space-joined form as the hometown, so "A", "B" and "C" become "A B C";
        // only the location field changes.
        userBean.setLocation_address(activity.countryName + " " + activity.provinceName + " " + activity.selectedCity.getCity_name());
        UserSessionManager.getInstance().setUser(userBean);
        EventBus.getDefault().post(new AdreessChangeEvent());
        activity.finish();
    }
}
