/*
 * Receives the business category list from a request made through the DialogObserver base and
 * passes it to the first-category screen's adapter. Failures are ignored, so the list keeps
 * whatever it showed before.
 */
package com.hjq.tangNet.mvp.business;

import android.content.Context;

import com.hjq.tangNet.ui.bean.BusinessCategory;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import java.util.List;

class CategoryObserver extends DialogObserver<List<BusinessCategory>> {
    final BusinessFirstCategoryActivity name;

    CategoryObserver(BusinessFirstCategoryActivity businessFirstCategoryActivity, Context context) {
        super(context);
        name = businessFirstCategoryActivity;
    }

    @Override
    public void onSuccess(List<BusinessCategory> businessCategories) {
        name.adapter.setDatas(businessCategories);
    }

    @Override
    public void onFailure(Throwable e, String msg) {

    }
}
