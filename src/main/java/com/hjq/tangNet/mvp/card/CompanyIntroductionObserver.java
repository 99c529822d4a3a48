/*
 * Observes the request for company details and puts the returned introduction text into the
 * introduction activity's edit field. On failure it only shows the error message as a toast and
 * leaves the field as it was.
 */
package com.hjq.tangNet.mvp.card;

import android.content.Context;

import com.hjq.tangNet.ui.bean.CompanyDetailBean;
import com.hjq.toast.ToastUtils;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

class CompanyIntroductionObserver extends DialogObserver<CompanyDetailBean> {

    final CompanyIntroductionActivity activity;

    CompanyIntroductionObserver(  final CompanyIntroductionActivity activity
            , Context context){
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    @Override
    public void onSuccess(CompanyDetailBean response) {
         // setText also runs any text watchers attached to etContent, so dependent views update as
         // if the user had typed.
         activity.etContent.setText(response.getIntroduce());
    }
}
