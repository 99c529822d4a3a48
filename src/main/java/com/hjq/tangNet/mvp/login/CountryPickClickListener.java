/*
 * Opens the country picker for the registration screen. When it returns result code 3 with a
 * selected CountryCode, the name and phone code are stored in SPUtils and shown as the country
 * field's hint.
 */
package com.hjq.tangNet.mvp.login;

import android.view.View;

import com.hjq.tangNet.mvp.CountryDefaults;
import com.hjq.tangNet.ui.bean.CountryCode;

import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

class CountryPickClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    CountryPickClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(ChooseCountryActivity.class, (resultCode, data) -> {
            // Any other result code, or a null intent, leaves the saved defaults and the hint
            // unchanged.
            if (resultCode == 3 && data != null) {
                CountryCode selectedItem = data.getParcelableExtra("selected_item");
                if (selectedItem != null) {
                    String country_name = selectedItem.getCountry_name();
                    // Writing under the CountryDefaults keys makes the choice the stored default,
                    // not only a display change.
                    SPUtils.getInstance().put(CountryDefaults.defaultCountryName, country_name);
                    String phone_code = selectedItem.getPhone_code();
                    SPUtils.getInstance().put(CountryDefaults.defaultCountryCodeKey, phone_code);
                    // For example, a country named X with phone code 86 gives the hint "X(+86)".
                    activity.countryCodeView.setHint(selectedItem.getCountry_name() + "(+" + selectedItem.getPhone_code() + ")");
                }
            }
        });
    }
}
