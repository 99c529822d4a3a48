/*
 * Handles a recommended refresh response: it ends the refresh and replaces the adapter's whole
 * list. There is no empty-view handling here. On failure it ends the refresh as failed and toasts
 * the message.
 */
package com.hjq.tangNet.mvp.home;

import com.hjq.tangNet.ui.bean.RecommendVideoBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import java.util.List;

class RecommendRefreshObserver extends BaseObserver<List<RecommendVideoBean>> {
    final RecommendFragment fragment;

    RecommendRefreshObserver(RecommendFragment hostFragment) {
        fragment = hostFragment;
    }

    @Override
    public void onFailure(Throwable failure, String description) {
        fragment.refreshLayout.finishRefresh(false);
        fragment.toast(description);
    }

    @Override
    public void onSuccess(List<RecommendVideoBean> videoList) {
        fragment.refreshLayout.finishRefresh();
        fragment.adapter.setDatas(videoList);
    }
}
