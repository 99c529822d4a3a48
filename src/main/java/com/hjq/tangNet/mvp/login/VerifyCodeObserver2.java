/*
 * Handles the verification-code check during registration. On success it opens
 * NewUserSettingActivity with the phone number and country code under the extras "phone" and
 * "country_code".
 */
package com.hjq.tangNet.mvp.login;

import android.content.Context;
import android.content.Intent;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

class VerifyCodeObserver2 extends DialogObserver<String> {
    final RegisterActivity activity;

    /**
     * Captured at construction, so later edits to the form do not change what is forwarded to the
     * next screen.
     */
    final String phone;
    final String countryCode;

    VerifyCodeObserver2(RegisterActivity activity, Context ctx, String phone, String countryCode) {
        super(ctx);
        this.activity = activity;
        this.phone = phone;
        this.countryCode = countryCode;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        // A fixed message is shown here rather than the server's errorMsg.
        activity.toast("验证码验证失败");
    }

    @Override
    public void onSuccess(String s) {
        Intent intent = new Intent(activity, NewUserSettingActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("country_code", countryCode);
        activity.startActivity(intent);
    }
}
