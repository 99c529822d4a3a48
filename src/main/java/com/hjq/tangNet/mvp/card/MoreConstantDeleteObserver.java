/*
 * Handles a delete request for one row of MoreConstantActivity's list, keyed by the adapter
 * position given at construction. It extends BaseObserver, not DialogObserver, so it takes no
 * context.
 */
package com.hjq.tangNet.mvp.card;

import com.hjq.tangNet.ui.bean.event.RefreshCardInfoEvent;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import org.greenrobot.eventbus.EventBus;

// Removes the deleted item from MoreConstantActivity's list
class MoreConstantDeleteObserver extends BaseObserver<String> {
    final int position;
    final MoreConstantActivity activity;

    MoreConstantDeleteObserver(MoreConstantActivity activity, int i) {
        this.activity = activity;
        this.position = i;
    }

    @Override
    public void onFailure(Throwable e, String msg) {
        this.activity.toast(msg);
    }

    @Override
    public void onSuccess(String result) {
        EventBus.getDefault().post(new RefreshCardInfoEvent());
        // After the row is removed, an empty list hides the content. For example, deleting the
        // only row at position 0 leaves 0 rows and calls setContentVisible(false).
        this.activity.adapter.remove(this.position);
        if (this.activity.adapter.getData().isEmpty()) {
            this.activity.setContentVisible(false);
        }
    }
}
