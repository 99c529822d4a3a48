/*
 * Finishes the old-user binding flow. A successful login opens HomeActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, and a failed one shows a login-failed toast on the binding activity.
 */
package com.hjq.tangNet.mvp.login;

import android.content.Intent;

import com.hjq.tangNet.ui.activity.HomeActivity;

class OldUserLoginCallback implements UserSessionManager.LoginCallback {
    final OldUserBindingObserver observer;

    OldUserLoginCallback(OldUserBindingObserver observer) {
        this.observer = observer;
    }

    @Override
    public void sucess() {
        Intent intent = new Intent(observer.activity, HomeActivity.class);
        // CLEAR_TOP closes the activities above an existing HomeActivity in the task instead of
        // stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        observer.activity.startActivity(intent);
    }

    @Override
    public void onError() {
        observer.activity.toast("登录失败");
    }
}
