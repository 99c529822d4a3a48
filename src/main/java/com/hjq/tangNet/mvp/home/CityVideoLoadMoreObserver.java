/*
 * Handles the result of a load-more request for city videos. On both success and failure it first
 * ends the SmartRefreshLayout load-more state, so the footer never stays spinning. It then appends
 * the page to the fragment's adapter, or toasts a message.
 */
package com.hjq.tangNet.mvp.home;

import com.hjq.tangNet.ui.bean.CityVideoBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import java.util.List;

class CityVideoLoadMoreObserver extends BaseObserver<List<CityVideoBean>> {
    final CurrentLocationFragment fragment;

    CityVideoLoadMoreObserver(CurrentLocationFragment hostFragment) {
        fragment = hostFragment;
    }

    @Override
    public void onFailure(Throwable failure, String description) {
        // Passing false marks the load-more as failed instead of finished.
        fragment.refreshLayout.finishLoadMore(false);
        fragment.toast(description);
    }

    @Override
    public void onSuccess(List<CityVideoBean> videoList) {
        fragment.refreshLayout.finishLoadMore();
        // An empty page appends nothing and only tells the user there is no more.
        if (videoList.isEmpty()) {
            fragment.toast("已没更多");
            return;
        }
        fragment.adapter.addDatas(videoList);
    }
}
