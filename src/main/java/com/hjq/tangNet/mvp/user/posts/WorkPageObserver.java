/*
 * Handles one page response for UserPostsFragment, using its pageNo, refreshLayout, adapter and
 * emptyView fields. The refresh flag decides which finish call runs and whether data replaces or
 * extends the list. pageNo advances after any successful refresh and after a load-more that brings
 * rows.
 */
package com.hjq.tangNet.mvp.user.posts;

import android.view.View;

import com.hjq.tangNet.ui.bean.user.DynamicBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import java.util.List;

class WorkPageObserver extends BaseObserver<List<DynamicBean>> {
    final UserPostsFragment fragment;
    final boolean refresh;

    WorkPageObserver(UserPostsFragment fragment, boolean refresh) {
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
            // After a successful refresh of page 1, pageNo becomes 2, ready for the first
            // load-more.
            fragment.pageNo++;
            fragment.refreshLayout.finishRefresh(true);
            fragment.adapter.setDatas(data);
            if (data.isEmpty()) {
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyView.setVisibility(View.GONE);
            }
        } else {
            // An empty page ends paging with the no-more-data state and leaves pageNo and the
            // adapter unchanged.
            if (data.isEmpty()) {
                fragment.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // Advanced only when rows arrived; for example, a load-more of page 3 with rows
                // makes it 4.
                fragment.pageNo++;
                fragment.refreshLayout.finishLoadMore(true);
                fragment.adapter.addDatas(data);
            }
        }
    }
}
