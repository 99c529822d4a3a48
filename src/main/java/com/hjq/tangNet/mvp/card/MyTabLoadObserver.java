/*
 * Replaces MyTabActivity's tab list with the loaded TabItemBeans and toggles emptyView; failure
 * only shows a toast and leaves the current tabs.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;

import com.hjq.tangNet.ui.bean.TabItemBean;
import com.hjq.toast.ToastUtils;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import java.util.List;

// Loads the tabs shown in MyTabActivity
class MyTabLoadObserver extends BaseObserver<List<TabItemBean>> {
    final MyTabActivity activity;

    MyTabLoadObserver(MyTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onSuccess(List<TabItemBean> list) {
        List<TabItemBean> tabItemBeans = list;
        // Clearing before the empty check means an empty reply also wipes the old tabs.
        this.activity.adapter.getData().clear();
        if (tabItemBeans.isEmpty()) {
            // An empty result shows the empty view and adds nothing.
            this.activity.emptyView.setVisibility(View.VISIBLE);
            // Clearing getData() alone does not redraw the list, so this notify removes the stale
            // rows from the screen.
            this.activity.adapter.notifyDataSetChanged();
            return;
        }
        // For example, 4 loaded tabs replace the old ones, and emptyView is hidden.
        this.activity.adapter.addItems(tabItemBeans);
        this.activity.emptyView.setVisibility(View.GONE);
    }
}
