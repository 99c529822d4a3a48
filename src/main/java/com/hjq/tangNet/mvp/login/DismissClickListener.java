/*
 * Click listener that, on a click of whatever view it is set on, calls dismiss on the
 * LoginActivity given to it.
 */
package com.hjq.tangNet.mvp.login;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {


    private final LoginActivity activity;

    DismissClickListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.dismiss();
    }
}
