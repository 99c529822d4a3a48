/*
 * Receives the address list for AdressFirstActivity and puts it into that activity's adapter.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Context;

import com.hjq.tangNet.ui.bean.AdressBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import java.util.List;

class AdressListObserver extends DialogObserver<List<AdressBean>> {
    final AdressFirstActivity activity;

    AdressListObserver(AdressFirstActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<AdressBean> data) {
        activity.adapter.setDatas(data);
    }

    /**
     * A failed request is ignored, so the adapter keeps the list it already showed.
     */
    @Override
    public void onFailure(Throwable e, String errorMsg) {}
}
