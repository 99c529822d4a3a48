/*
 * Opens the member page in WebActivity from the buy-VIP dialog, then dismisses that dialog so it
 * is gone on return.
 */
package com.hjq.tangNet.mvp.message;

import android.view.View;

import com.hjq.tangNet.ui.activity.WebActivity;

class VipClickListener implements View.OnClickListener {
    final MessageFragment owner;

    VipClickListener(MessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        WebActivity.start(owner.getAttachActivity(), "https://app.example/h5/my_vip.html", "我的会员");
        owner.dismissBuyVipDialog();
    }
}
