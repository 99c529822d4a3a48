/*
 * Applies the loaded ConstantBean list to MoreConstantActivity; failure only shows the message as
 * a toast and leaves the current list.
 */
package com.hjq.tangNet.mvp.card;

import android.content.Context;

import com.hjq.tangNet.bean.ConstantBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import java.util.List;

// Loads the list shown in MoreConstantActivity
class MoreConstantLoadObserver extends DialogObserver<List<ConstantBean>> {
    final MoreConstantActivity activity;

    MoreConstantLoadObserver(MoreConstantActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String msg) {
        this.activity.toast(msg);
    }

    @Override
    public void onSuccess(List<ConstantBean> list) {
        List<ConstantBean> constants = list;
        // Visibility is set from the new list first. An empty list hides the content but is still
        // handed to setNewData, which replaces the adapter's data.
        this.activity.setContentVisible(!constants.isEmpty());
        this.activity.adapter.setNewData(constants);
    }
}
