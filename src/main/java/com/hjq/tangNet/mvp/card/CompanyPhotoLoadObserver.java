/*
 * Fills CompanyPhotoActivity's photo grid from the company detail response. It replaces the
 * current items with the album URLs, then appends one empty string that stays last as the
 * add-photo entry.
 */
package com.hjq.tangNet.mvp.card;

import android.content.Context;

import com.hjq.tangNet.ui.bean.CompanyDetailBean;
import com.hjq.toast.ToastUtils;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import java.util.List;

class CompanyPhotoLoadObserver extends DialogObserver<CompanyDetailBean> {

    final CompanyPhotoActivity activity;

    CompanyPhotoLoadObserver(CompanyPhotoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onSuccess(CompanyDetailBean o) {
        List<String> data = o.getPhoto_album();
        activity.photoAdapter.getData().clear();
        activity.photoAdapter.addData(data);
        // CompanyPhotoSelectListener removes the last item before adding picks, so this trailing
        // empty entry has to be appended after every load.
        activity.photoAdapter.addData("");
    }
}
