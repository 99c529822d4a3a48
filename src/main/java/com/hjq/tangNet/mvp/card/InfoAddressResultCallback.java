/*
 * Handles the result of the address picker started from InfoActivity. On success it stores the
 * returned AddressBean in the activity and writes a readable address into etAddress.
 */
package com.hjq.tangNet.mvp.card;

import android.app.Activity;
import android.content.Intent;

import com.hjq.base.BaseActivity;
import com.hjq.tangNet.bean.AddressBean;

// Receives the address picked for InfoActivity
class InfoAddressResultCallback implements BaseActivity.OnActivityCallback {
    final InfoActivity activity;

    InfoAddressResultCallback(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(int resultCode, @androidx.annotation.Nullable Intent data) {
        // Any other result keeps the previous address and text.
        if (resultCode == Activity.RESULT_OK) {
            // Reads the parcelable under the "data" key and replaces selectedAddress as a whole,
            // including any coordinates set when the card was loaded.
            this.activity.selectedAddress = (AddressBean) data.getParcelableExtra("data");
            // Joins province, city, district and title with no separators; for example, parts A,
            // B, C and D show as "ABCD".
            this.activity.etAddress.setText(this.activity.selectedAddress.getProvinceName() + this.activity.selectedAddress.getCityName() + this.activity.selectedAddress.getDistrictName() + this.activity.selectedAddress.getTitle());
        }
    }
}
