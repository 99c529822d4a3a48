package com.hjq.tangNet.mvp.login;

import android.content.Context;
import android.content.Intent;

import com.hjq.tangNet.ui.activity.HomeActivity;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

class NewUserBindingObserver extends DialogObserver<String> {
  private final NewUserBindingActivity activity;


  NewUserBindingObserver(NewUserBindingActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onFailure(Throwable e, String errorMessage) {
      // Failure always shows the same fixed text, not the server's message.
      activity.toast("绑定失败");
  }

  @Override
  public void onSuccess(String text) {
      // The user passed into the binding screen becomes the session user and logs in to IM, as on
      // the other sign-in paths; the home screen opens once that login succeeds. The reply text is
      // not used.
      UserSessionManager.getInstance().setUser(activity.userBean);
      UserSessionManager.getInstance().login(activity.userBean, new UserSessionManager.LoginCallback() {
          @Override
          public void sucess() {
              Intent intent = new Intent(activity, HomeActivity.class);
              intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              activity.startActivity(intent);
              activity.toast("绑定成功");
          }

          @Override
          public void onError() {
              activity.toast("登录失败");
          }
      });
  }
}
