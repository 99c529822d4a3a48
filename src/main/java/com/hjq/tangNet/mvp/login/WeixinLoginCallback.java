/*
 * Completes a Weixin login for a user that already has a phone. Both outcomes first call
 * showComplete. Then success stores the user and opens HomeActivity with FLAG_ACTIVITY_CLEAR_TOP,
 * and error shows a login-failed toast.
 */
package com.hjq.tangNet.mvp.login;

import android.content.Intent;

import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.tangNet.ui.bean.UserBean;

class WeixinLoginCallback implements UserSessionManager.LoginCallback {
    final WeixinLoginObserver observer;
    final UserBean user;

    WeixinLoginCallback(WeixinLoginObserver observer, UserBean user) {
        this.observer = observer;
        this.user = user;
    }

    @Override
    public void sucess() {
        // Ends the loading state begun by showLoading in WeixinLoginObserver before login started.
        observer.activity.showComplete();
        UserSessionManager.getInstance().setUser(user);
        Intent intent = new Intent(observer.activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        observer.activity.startActivity(intent);
    }

    @Override
    public void onError() {
        observer.activity.showComplete();
        observer.activity.toast("登录失败");
    }
}
