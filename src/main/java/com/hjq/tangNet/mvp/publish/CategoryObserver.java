/*
 * Handles the result of a category request for PublishActivity: a failure is shown as a toast with
 * the error message, and a success fills the activity's top adapter with the list.
 */
package com.hjq.tangNet.mvp.publish;

import android.content.Context;

import com.hjq.tangNet.ui.bean.CategoryInfo;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import java.util.List;

class CategoryObserver extends DialogObserver<List<CategoryInfo>> {

    final PublishActivity activity;

    CategoryObserver(PublishActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        activity.toast(errorMsg);
    }

    @Override
    public void onSuccess(List<CategoryInfo> data) {
        activity.topAdapter.setDatas(data);
        // The drawer opens only when at least one category arrived and it is not already open, so
        // an empty list leaves the drawer as it was.
        if (!data.isEmpty() && !activity.drawerLayout.isDrawerOpened()) {
            activity.drawerLayout.openDrawer();
        }
    }
}
