/*
 * Closes MessageFragment's buy-VIP dialog when its dismiss control is tapped, with no other
 * effect.
 */
package com.hjq.tangNet.mvp.message;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final MessageFragment owner;

    DismissClickListener(MessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismissBuyVipDialog();
    }
}
