/*
 * Observes the request that sends an SMS code from the new-user binding screen. On failure it
 * resets that screen's countdown and toasts the server message; on success it tells the user the
 * code was sent.
 */
package com.hjq.tangNet.mvp.login;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

class NewUserCodeObserver extends BaseObserver<String> {
  private final NewUserBindingActivity activity;

  NewUserCodeObserver(NewUserBindingActivity newUserBindingActivity) {
    this.activity = newUserBindingActivity;
  }

  @Override
  public void onFailure(Throwable e, String errorMessage) {
    // Resetting makes the send button usable again right away instead of after the countdown runs
    // out.
    activity.countdownView.resetState();
    activity.toast(errorMessage);
  }

  @Override
  public void onSuccess(String object) {
    activity.toast("验证码已发送");
  }

}
