/*
 * Replaces MyCompanyActivity's list with the loaded companies and toggles emptyBg: an empty result
 * shows it, and a non-empty one hides it. Failure only shows a toast and keeps the old rows.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;

import com.hjq.tangNet.ui.bean.CompanyBean;
import com.hjq.toast.ToastUtils;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import java.util.List;

// Loads the companies shown in MyCompanyActivity
class MyCompanyLoadObserver extends BaseObserver<List<CompanyBean>> {
    final MyCompanyActivity activity;

    MyCompanyLoadObserver(MyCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onSuccess(List<CompanyBean> list) {
        List<CompanyBean> companyBeans = list;
        // Old rows are cleared before the empty check.
        this.activity.adapter.getData().clear();
        if (companyBeans.isEmpty()) {
            this.activity.emptyBg.setVisibility(View.VISIBLE);
            // Clearing getData() directly does not redraw the list, so this notify is what removes
            // the old rows from the screen.
            this.activity.adapter.notifyDataSetChanged();
            return;
        }
        // For example, 3 loaded companies replace whatever was shown, and emptyBg is hidden.
        this.activity.adapter.addItems(companyBeans);
        this.activity.emptyBg.setVisibility(View.GONE);
    }
}
