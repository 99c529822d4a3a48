/*
 * Send-code button handler for LoginActivity. It reads the activity's phone field, rejects numbers
 * shorter than 5 characters by resetting the countdown, and requests an SMS code for the stored
 * calling code through updateTextValue. VerifyCodeObserver reports the result.
 */
package com.hjq.tangNet.mvp.login;

import android.view.View;

import com.hjq.tangNet.mvp.CountryDefaults;

import app.api.ApiRequests;

import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

class SendCodeClickListener implements View.OnClickListener {
    final LoginActivity activity;

    SendCodeClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneInput.getText().toString().trim();
        // Returning early without a reset would leave the countdown running with no code sent.
        if (phone.length() < 5) {
            activity.toast("请输入正确的手机号码");
            activity.countdownView.resetState();
            return;
        }

        String countryCode = SPUtils.getInstance().getString(CountryDefaults.defaultCountryCodeKey, CountryDefaults.callingCode);

        // Unlike the registration and binding screens, which use getTextWithPair, this screen
        // requests the code through updateTextValue.
        ApiRequests.updateTextValue(activity, phone, countryCode)
                .subscribe(new VerifyCodeObserver(this));
    }
}
