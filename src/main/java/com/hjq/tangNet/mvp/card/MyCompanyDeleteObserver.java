/*
 * Handles the delete request for the company at a given adapter position in MyCompanyActivity. On
 * success that row is removed and RefreshCardInfoEvent is posted. On failure the message is shown
 * as a toast and the list is left as it is.
 */
package com.hjq.tangNet.mvp.card;

import android.content.Context;

import com.hjq.tangNet.ui.bean.event.RefreshCardInfoEvent;
import com.hjq.toast.ToastUtils;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.greenrobot.eventbus.EventBus;

// Removes the deleted company from MyCompanyActivity's list
class MyCompanyDeleteObserver extends DialogObserver<String> {
    final int position;
    final MyCompanyActivity activity;

    MyCompanyDeleteObserver(MyCompanyActivity activity, Context context, int i) {
        super(context);
        this.activity = activity;
        this.position = i;
    }

    @Override
    public void onFailure(Throwable e, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onSuccess(String result) {
        // Unlike the MoreConstant delete, no empty-state view is changed here when the last row
        // goes.
        this.activity.adapter.remove(this.position);
        EventBus.getDefault().post(new RefreshCardInfoEvent());
    }
}
