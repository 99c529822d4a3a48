/*
 * Picks out the cities of the session's current country from the country-and-city list and shows
 * them, sorted, in the circle screen's adapter. It then reveals the letter index. Only the first
 * country whose id equals the session's country id is used; if none matches, the adapter and the
 * index are left untouched.
 */
package com.hjq.tangNet.mvp.business;

import android.content.Context;
import android.view.View;

import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.CountryAndCitys;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import java.util.Collections;
import java.util.List;

class CityListObserver extends DialogObserver<List<CountryAndCitys>> {
    final BusinessCircleActivity name;

    CityListObserver(BusinessCircleActivity businessCircleActivity, Context context) {
        super(context);
        name = businessCircleActivity;
    }

    @Override
    public void onFailure(Throwable e, String msg) {
        name.toast("加载失败");
    }

    @Override
    public void onSuccess(List<CountryAndCitys> countryAndCitiess) {
        // Collections.sort uses natural ordering, so both the country beans and the city beans
        // must implement Comparable.
        Collections.sort(countryAndCitiess);
        for (CountryAndCitys countryAndCitys : countryAndCitiess) {
            int countryId = countryAndCitys.getId();
            String country_name = countryAndCitys.getCountry_name();
            if (UserSessionManager.getInstance().getCountryId() != countryId) {
                continue;
            }
            List<CountryAndCitys.CityListBean> city_list = countryAndCitys.getCity_list();
            Collections.sort(city_list);
            for (CountryAndCitys.CityListBean bean : city_list) {
                // From here on, each city bean carries its country's name in its own field.
                bean.setCountry_name(country_name);
            }
            name.adapter.setDatas(city_list);
            // The letter index becomes visible only after a matching country has been loaded.
            name.letterIndexView.setVisibility(View.VISIBLE);
            break;
        }
    }
}
