/*
 * Receives the country code list for ChooseCountryActivity. On success it sorts the list, keeps it
 * in the activity's countries field, reveals the letter index and fills the adapter. On failure it
 * only shows a load-failure toast.
 */
package com.hjq.tangNet.mvp.login;

import android.content.Context;
import android.view.View;

import com.hjq.tangNet.ui.bean.CountryCode;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import java.util.Collections;
import java.util.List;

class CountryListObserver extends DialogObserver<List<CountryCode>> {
    final ChooseCountryActivity activity;

    CountryListObserver(ChooseCountryActivity chooseCountryActivity, Context context) {
        super(context);
        this.activity = chooseCountryActivity;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        activity.toast("加载失败");
    }

    @Override
    public void onSuccess(List<CountryCode> mCountries) {
        // The list is sorted before it is stored or shown, so the search results and the section
        // headers follow the same order.
        Collections.sort(mCountries);

        activity.countries =mCountries;
        // The index appears only after data exists, which gives letter touches rows to scroll to.
        activity.letterIndex.setVisibility(View.VISIBLE);
        activity.countryAdapter.setDatas(mCountries);

    }

}
