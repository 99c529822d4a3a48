/*
 * Handles each page of radar users: it ends both the refresh and load-more spinners, then replaces
 * the list on page 1 or appends to it otherwise.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

import com.hjq.tangNet.bean.RadarUserBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import java.util.List;

class RadarUserObserver extends BaseObserver<List<RadarUserBean>> {

    final MyRadarActivity activity;

    RadarUserObserver(MyRadarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String errorMessage) {
        activity.refreshLayout.finishLoadMore();
        activity.refreshLayout.finishRefresh();
        activity.toast(errorMessage);
    }

    @Override
    public void onSuccess(List<RadarUserBean> datas) {
        activity.refreshLayout.finishLoadMore();
        activity.refreshLayout.finishRefresh();

        if (activity.page == 1) {
            activity.bottomAdapter.getData().clear();
            // On the first page, an empty result hides the whole list section.
            activity.linearList.setVisibility(datas.isEmpty() ? View.GONE : View.VISIBLE);
        }

        activity.bottomAdapter.addData(datas);
        // Any empty page, including the first, sets no-more-data, which stops load-more until a
        // refresh clears it.
        if (datas.isEmpty()) {
            activity.refreshLayout.setNoMoreData(true);
        }
    }
}
