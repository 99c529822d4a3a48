/*
 * Wires ShareCodeActivity's title bar: a left click finishes the activity, the right "more" text
 * opens the share popup anchored to it, and title clicks do nothing.
 */
package com.hjq.tangNet.mvp.user;

import android.view.View;

import com.hjq.bar.OnTitleBarListener;

class TitleBarClickListener implements OnTitleBarListener {
    final ShareCodeActivity activity;

    TitleBarClickListener(ShareCodeActivity shareCodeActivity) {
        this.activity=shareCodeActivity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }

    @Override
    public void onRightClick(View v) {
        activity.showPopubWindo(v);
    }


    @Override
    public void onTitleClick(View v) {

    }
}
