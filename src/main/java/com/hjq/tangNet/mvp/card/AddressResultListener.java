/*
 * Receives the result of the address picker opened from the company info screen. It stores the
 * returned address on that activity and fills the activity's address field with province, city,
 * district and title joined with no separators.
 */
package com.hjq.tangNet.mvp.card;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.hjq.base.BaseActivity;

class AddressResultListener implements BaseActivity.OnActivityCallback {

    final CompanyInfoActivity activity;

    AddressResultListener(  final CompanyInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onActivityResult(int resultCode, @Nullable Intent data) {
        // Any result other than RESULT_OK returns here, so the earlier address and field text stay
        // as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The address is stored first because the text below reads each part back from this field.
        activity.address = data.getParcelableExtra("data");
        activity.etAddress.setText(activity.address.getProvinceName()
                + activity.address.getCityName()
                + activity.address.getDistrictName()
                + activity.address.getTitle());
    }
}
