/*
 * Handles taps on hot-city tiles, following the same two paths as the full city list. When the
 * screen is resetting the location, the city id and name go to shared preferences, the country
 * goes to the user session, and a PagingInfo event is posted. Otherwise only the city name is
 * returned to the caller as an OK result. The screen closes in both cases.
 */
package com.hjq.tangNet.mvp.location;

import android.app.Activity;
import android.content.Intent;

import com.hjq.base.adapter.OnItemClickListener;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.mvp.login.PagingInfo;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.CountryAndCitys;

import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

import org.greenrobot.eventbus.EventBus;

class CityItemClickListener implements OnItemClickListener<CountryAndCitys.CityListBean> {

    final NewLocationActivity activity;

    CityItemClickListener(NewLocationActivity newLocationActivity) {
        this.activity = newLocationActivity;
    }

    @Override
    public void onItemClick(CountryAndCitys.CityListBean data, int position, ViewHolder viewHolder) {
        if (activity.resetLocation) {
            SPUtils.getInstance().put("cityId", data.getId());
            SPUtils.getInstance().put("city_name", data.getCity_name());
            UserSessionManager.getInstance().setCountryId(data.getCountry_id());
            UserSessionManager.getInstance().setCountryName(data.getCountry_name());
            // The event reuses PagingInfo fields: pageSize carries the city id, page the country
            // id, and cursor the city name.
            PagingInfo pagingInfo = new PagingInfo();
            pagingInfo.setPageSize(data.getId());
            pagingInfo.setPage(data.getCountry_id());
            pagingInfo.setCursor(data.getCity_name());
            EventBus.getDefault().post(pagingInfo);
        } else {
            Intent intent = new Intent();
            intent.putExtra("city_name", data.getCity_name());
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }

}
