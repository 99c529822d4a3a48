/*
 * Handles a full reload of the hot-video list. Success hands the whole result to the adapter
 * through setDatas; failure ends the pull-to-refresh as unsuccessful.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

import com.hjq.tangNet.ui.bean.RecommendVideoBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import java.util.List;

class HotVideoLoadObserver extends BaseObserver<List<RecommendVideoBean>> {
    final HotVideoActivity activity;

    HotVideoLoadObserver(HotVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable, String s) {
        // finishRefresh(false) marks the refresh as failed. The adapter is not touched, so the
        // items already shown stay.
        activity.smartRefreshLayout.finishRefresh(false);
        activity.toast(s);
    }

    @Override
    public void onSuccess(List<RecommendVideoBean> data) {
        // The empty view is shown only when the list is empty.
        activity.emptyBg.setVisibility(data == null || data.isEmpty() ? View.VISIBLE : View.GONE);
        activity.smartRefreshLayout.finishRefresh();
        activity.adapter.setDatas(data);
    }
}
