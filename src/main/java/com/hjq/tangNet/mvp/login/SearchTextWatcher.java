package com.hjq.tangNet.mvp.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the calling-code list by the typed text as it changes; an empty query shows every
 * country again.
 */
class SearchTextWatcher implements TextWatcher {

    final ChooseCountryActivity activity;

    SearchTextWatcher(ChooseCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.countryAdapter.setDatas(activity.search(s.toString().trim(), activity.countries));
    }
}
