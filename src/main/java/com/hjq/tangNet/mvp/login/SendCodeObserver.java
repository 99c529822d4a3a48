/*
 * Reports the result of sending a verification code. On failure it returns the countdown view to
 * its reset state and shows the error; on success it toasts a confirmation.
 */
package com.hjq.tangNet.mvp.login;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

class SendCodeObserver extends BaseObserver<String> {

    final RegisterActivity activity;

    SendCodeObserver(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        activity.countdownView.resetState();
        activity.toast(errorMsg);
    }

    @Override
    public void onSuccess(String values) {
        activity.toast("验证码已发送");
    }
}
