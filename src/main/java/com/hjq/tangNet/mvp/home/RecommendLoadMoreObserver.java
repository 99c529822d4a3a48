/*
 * Handles a recommended load-more response. It always ends the load-more state first, then appends
 * the page. Unlike the city observer, an empty page is appended silently with no toast.
 */
package com.hjq.tangNet.mvp.home;

import com.hjq.tangNet.ui.bean.RecommendVideoBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import java.util.List;

class RecommendLoadMoreObserver extends BaseObserver<List<RecommendVideoBean>> {
    final RecommendFragment fragment;

    RecommendLoadMoreObserver(RecommendFragment hostFragment) {
        fragment = hostFragment;
    }

    @Override
    public void onFailure(Throwable failure, String description) {
        // Passing false marks the load-more as failed; the server's message is then toasted.
        fragment.refreshLayout.finishLoadMore(false);
        fragment.toast(description);
    }

    @Override
    public void onSuccess(List<RecommendVideoBean> videoList) {
        fragment.refreshLayout.finishLoadMore();
        fragment.adapter.addDatas(videoList);
    }
}
