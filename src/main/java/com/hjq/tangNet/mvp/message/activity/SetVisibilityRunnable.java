/*
 * Shows the team list's empty view when visible is true and removes it from layout otherwise. It
 * reaches the activity through the TeamLoadFinishListener that posts it to the UI thread.
 */
package com.hjq.tangNet.mvp.message.activity;

import android.view.View;

class SetVisibilityRunnable implements Runnable {
    final boolean visible;
    final TeamLoadFinishListener owner;

    SetVisibilityRunnable(TeamLoadFinishListener owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }

    public void run() {
        if (visible) {
            owner.activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            owner.activity.emptyView.setVisibility(View.GONE);
        }
    }
}
