/*
 * Receives the country-and-city list for ChooseCountryAndCitysActivity. On success it sorts the
 * list and hands it to the country adapter; on failure it shows a load-failure toast. The
 * DialogObserver base is built with the given context.
 */
package com.hjq.tangNet.mvp.login;

import android.content.Context;

import com.hjq.tangNet.ui.bean.CountryAndCitys;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import java.util.Collections;
import java.util.List;

class CountryCitysObserver extends DialogObserver<List<CountryAndCitys>> {
    final ChooseCountryAndCitysActivity activity;

    CountryCitysObserver(ChooseCountryAndCitysActivity chooseCountryActivity, Context context) {
        super(context);
        this.activity = chooseCountryActivity;
    }


    @Override
    public void onFailure(Throwable e, String errorMsg) {
        activity.toast("加载失败");
    }


    @Override
    public void onSuccess(List<CountryAndCitys> mCountryAndCitys) {
        // The list is sorted with the entries' own compareTo, because the header logic and
        // scrollToSection expect rows of one section to be adjacent.
        Collections.sort(mCountryAndCitys);
        activity.countryAdapter.setDatas(mCountryAndCitys);

    }
}
