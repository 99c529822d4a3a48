/*
 * Handles a search-result load-more response. It always ends the load-more state first, then
 * appends the page to the fragment's adapter. An empty page is appended with no message. On
 * failure it ends load-more as failed and toasts the message.
 */
package com.hjq.tangNet.mvp.home;

import com.hjq.tangNet.ui.bean.RecommendVideoBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import java.util.List;

class SearchVideoLoadMoreObserver extends BaseObserver<List<RecommendVideoBean>> {
    final SearchResultFragment fragment;

    SearchVideoLoadMoreObserver(SearchResultFragment hostFragment) {
        fragment = hostFragment;
    }

    @Override
    public void onFailure(Throwable failure, String description) {
        fragment.refreshLayout.finishLoadMore(false);
        fragment.toast(description);
    }

    @Override
    public void onSuccess(List<RecommendVideoBean> videoList) {
        fragment.refreshLayout.finishLoadMore();
        fragment.adapter.addDatas(videoList);
    }
}
