/*
 * Handles the VIP dialog's ok button: opens the membership page in WebActivity over the owner's
 * activity, then dismisses the dialog through the owner.
 */
package com.hjq.tangNet.mvp.message;

import android.view.View;

import com.hjq.tangNet.ui.activity.WebActivity;

class VipWebClickListener implements View.OnClickListener {
    final MessageListFragment owner;

    VipWebClickListener(MessageListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        WebActivity.start(owner.getAttachActivity(), "https://app.example/h5/my_vip.html", "我的会员");
        owner.dismissVipDialog();
    }
}
