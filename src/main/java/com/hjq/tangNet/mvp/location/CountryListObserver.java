/*
 * Receives the full country list and fills the location screen from the one whose id matches the
 * activity's countryId. That country's cities are sorted and shown in the main list, and the
 * subset with is_hot 1 fills the hot grid. Its name becomes the title and the letter index is
 * shown. If no country matches, the screen is left unchanged; a failure only shows a toast.
 */
package com.hjq.tangNet.mvp.location;

import android.content.Context;
import android.view.View;

import com.hjq.tangNet.ui.bean.CountryAndCitys;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CountryListObserver extends DialogObserver<List<CountryAndCitys>>{
    final NewLocationActivity activity;

    CountryListObserver(NewLocationActivity newLocationActivity, Context context) {
        super(context);
        this.activity = newLocationActivity;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        activity.toast("加载失败");
    }

    @Override
    public void onSuccess(List<CountryAndCitys> list) {
        // Both sorts use the beans' own ordering. The city sort runs before setDatas, so list
        // positions follow the same order that scrollToLetter searches.
        Collections.sort(list);
        for (CountryAndCitys countryAndCitys:list) {
            int id = countryAndCitys.getId();
            if (activity.countryId != id) {
                continue;
            }
            Collections.sort(countryAndCitys.getCity_list());
            activity.setRightTitle(countryAndCitys.getCountry_name());
            activity.cityAdapter.setDatas(countryAndCitys.getCity_list());
            List<CountryAndCitys.CityListBean> hots = new ArrayList<>();
            for ( CountryAndCitys.CityListBean bean : countryAndCitys.getCity_list()) {
                if (bean.getIs_hot() == 1) {
                    hots.add(bean);
                }
            }
            activity.hotAdapter.setDatas(hots);
            activity.letterIndex.setVisibility(View.VISIBLE);
            break;
        }
    }

}
