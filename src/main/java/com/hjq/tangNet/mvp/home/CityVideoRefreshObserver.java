/*
 * Handles a pull-to-refresh response for city videos. It ends the refresh, replaces the adapter's
 * whole list with the new page, and shows the fragment's empty view only when that page has no
 * items. On failure it ends the refresh as failed and toasts the message.
 */
package com.hjq.tangNet.mvp.home;

import android.view.View;

import com.hjq.tangNet.ui.bean.CityVideoBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import java.util.List;

class CityVideoRefreshObserver extends BaseObserver<List<CityVideoBean>> {
    final CurrentLocationFragment fragment;

    CityVideoRefreshObserver(CurrentLocationFragment hostFragment) {
        fragment = hostFragment;
    }

    @Override
    public void onFailure(Throwable failure, String description) {
        fragment.refreshLayout.finishRefresh(false);
        fragment.toast(description);
    }

    @Override
    public void onSuccess(List<CityVideoBean> videoList) {
        fragment.refreshLayout.finishRefresh();
        fragment.adapter.setDatas(videoList);
        if (videoList.isEmpty()) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
        }
    }
}
