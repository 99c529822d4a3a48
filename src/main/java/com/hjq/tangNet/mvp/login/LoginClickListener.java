/*
 * Sends taps on the login button to LoginActivity.doLogin, which reads the current mode's inputs
 * and submits the login request.
 */
package com.hjq.tangNet.mvp.login;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.doLogin();
    }
}
