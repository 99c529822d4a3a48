/*
 * Reports the result of LoginActivity's send-code request to that activity through the listener it
 * holds. A failure resets the countdown and toasts the server message; success toasts that the
 * code was sent.
 */
package com.hjq.tangNet.mvp.login;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

class VerifyCodeObserver extends BaseObserver<String> {
  private final SendCodeClickListener owner;

  VerifyCodeObserver(SendCodeClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onFailure(Throwable e, String errorMessage) {
    owner.activity.countdownView.resetState();
    owner.activity.toast(errorMessage);
  }

  @Override
  public void onSuccess(String object) {
    owner.activity.toast("验证码已发送");
  }

}
