/*
 * Applies a country chosen on the picker screen, handling only result code 22 with data. It stores
 * the name and id on the activity, updates the title, and reloads countries so the lists show the
 * chosen country.
 */
package com.hjq.tangNet.mvp.location;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.hjq.base.BaseActivity;

class CountryPickResultListener implements BaseActivity.OnActivityCallback {
    final NewLocationActivity activity;

    CountryPickResultListener(NewLocationActivity newLocationActivity) {
        this.activity = newLocationActivity;
    }

    @Override
    public void onActivityResult(int resultCode, @Nullable Intent data) {
        if (resultCode == 22 && data != null) {
            activity.countryName = data.getStringExtra("countryName");
            activity.countryId = data.getIntExtra("countryId", -1);
            activity.setRightTitle(activity.countryName);
            activity.loadCountries();
        }
    }

}
