/*
 * Fills MyBusinessActivity's adapter with the fetched list of BusinessBean and toggles its empty
 * view; on failure it shows the error message as a toast.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.content.Context;
import android.view.View;

import com.hjq.tangNet.ui.bean.dao.BusinessBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import java.util.List;

class BusinessListObserver extends DialogObserver<List<BusinessBean>> {
    final MyBusinessActivity activity;

    BusinessListObserver(MyBusinessActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String msg) {
        activity.toast(msg);
    }

    @Override
    public void onSuccess(List<BusinessBean> response) {
        // The adapter is updated even with an empty list, so old rows are cleared before the empty
        // view and its toast appear.
        activity.adapter.setDatas(response);
        if (response.isEmpty()) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.toast("没有关联的店铺");
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }
    }
}
