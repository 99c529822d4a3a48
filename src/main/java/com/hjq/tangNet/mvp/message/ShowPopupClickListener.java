/*
 * Forwards a tap to MessageFragment.showPopupWindow, passing the tapped view along.
 */
package com.hjq.tangNet.mvp.message;

import android.view.View;

class ShowPopupClickListener implements View.OnClickListener {
    final MessageFragment owner;

    ShowPopupClickListener(MessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showPopupWindow(v);
    }
}
