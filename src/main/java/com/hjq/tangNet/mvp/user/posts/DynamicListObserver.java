/*
 * Handles one page response for DynamicListFragment and writes straight into its fields. The
 * refresh flag, fixed for each request, chooses between finishing a refresh and finishing a
 * load-more, on success and on failure alike, and decides whether the data replaces the adapter's
 * list or is appended to it.
 */
package com.hjq.tangNet.mvp.user.posts;

import android.view.View;

import com.hjq.tangNet.ui.bean.user.DynamicBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import java.util.List;

class DynamicListObserver extends BaseObserver<List<DynamicBean>> {
    final DynamicListFragment fragment;
    final boolean refresh;

    DynamicListObserver(DynamicListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        if (refresh) {
            fragment.refreshLayout.finishRefresh(false);
        } else {
            fragment.refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onSuccess(List<DynamicBean> data) {
        // Incremented on every successful response, whatever the mode or list size, so the next
        // load-more asks for the following page.
        fragment.page++;
        if (refresh) {
            // On a refresh, an empty list shows a toast and the empty view, and setDatas still
            // runs with the empty list.
            if (data.isEmpty()) {
                fragment.toast("\u76ee\u524d\u6ca1\u6709\u52a8\u6001");
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyView.setVisibility(View.GONE);
            }
            fragment.refreshLayout.finishRefresh(true);
            fragment.adapter.setDatas(data);
        } else {
            if (data.isEmpty()) {
                // An empty page ends paging: the layout shows its no-more-data state and the
                // adapter is left unchanged.
                fragment.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                fragment.refreshLayout.finishLoadMore(true);
                fragment.adapter.addDatas(data);
            }
        }
    }
}
