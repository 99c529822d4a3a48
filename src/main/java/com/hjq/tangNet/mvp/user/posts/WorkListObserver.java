/*
 * Handles one page response for WorkListFragment. The refresh flag, fixed for each request,
 * chooses between finishing a refresh and finishing a load-more, and decides whether the data
 * replaces or extends the adapter's list. The page counter moves only on a refresh or on a
 * load-more that brings rows.
 */
package com.hjq.tangNet.mvp.user.posts;

import android.view.View;

import com.hjq.tangNet.ui.bean.user.DynamicBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import java.util.List;

class WorkListObserver extends BaseObserver<List<DynamicBean>> {
    final WorkListFragment fragment;
    final boolean refresh;

    WorkListObserver(WorkListFragment fragment, boolean refresh) {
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
        if (refresh) {
            // After a successful refresh of page 1 the counter becomes 2, ready for the first
            // load-more.
            fragment.page++;
            fragment.refreshLayout.finishRefresh(true);
            fragment.adapter.setDatas(data);
            // Visibility is checked after setDatas, so the empty view matches the list that was
            // just set.
            if (data.isEmpty()) {
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyView.setVisibility(View.GONE);
            }
        } else {
            if (data.isEmpty()) {
                // An empty page ends paging and leaves both the counter and the adapter as they
                // were.
                fragment.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // Advanced only when the page had rows; for example, a load-more of page 2 with
                // rows makes it 3.
                fragment.page++;
                fragment.refreshLayout.finishLoadMore(true);
                fragment.adapter.addDatas(data);
            }
        }
    }
}
