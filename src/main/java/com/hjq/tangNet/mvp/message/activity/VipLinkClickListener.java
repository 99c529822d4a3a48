/*
 * Opens the membership page in WebActivity with a fixed address and title, then dismisses the
 * activity's buyVipDialog.
 */
package com.hjq.tangNet.mvp.message.activity;

import android.view.View;

import com.hjq.tangNet.ui.activity.WebActivity;

class VipLinkClickListener implements View.OnClickListener {
    final NotificationDetailActivity activity;

    VipLinkClickListener(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebActivity.start(activity, "https://app.example/h5/my_vip.html", "我的会员");
        activity.buyVipDialog.dismiss();
    }
}
