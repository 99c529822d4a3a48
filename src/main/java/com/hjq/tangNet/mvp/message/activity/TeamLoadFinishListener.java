/*
 * Receives the contact adapter's load-finished signal and posts a SetVisibilityRunnable to the UI
 * thread, where view changes belong, so the empty view shows exactly when the loaded list is
 * empty.
 */
package com.hjq.tangNet.mvp.message.activity;

import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;

class TeamLoadFinishListener implements ContactDataAdapter.ILoadFinishListener {
    final TeamListActivity activity;

    TeamLoadFinishListener(TeamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadFinish(boolean isEmpty) {
        this.activity.runOnUiThread(new SetVisibilityRunnable(this, isEmpty));
    }
}
