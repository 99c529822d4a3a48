/*
 * Handles a load-more page for the hot-video list. The results are appended to the adapter and the
 * load-more footer is closed, with false on failure.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

import com.hjq.tangNet.ui.bean.RecommendVideoBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import java.util.List;

class HotVideoMoreObserver extends BaseObserver<List<RecommendVideoBean>> {
    final HotVideoActivity activity;

    HotVideoMoreObserver(HotVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable, String s) {
        activity.smartRefreshLayout.finishLoadMore(false);
        activity.toast(s);
    }

    @Override
    public void onSuccess(List<RecommendVideoBean> data) {
        // The empty background is hidden whether or not this page has any items.
        activity.emptyBg.setVisibility(View.GONE);
        activity.smartRefreshLayout.finishLoadMore();
        activity.adapter.addDatas(data);
    }
}
