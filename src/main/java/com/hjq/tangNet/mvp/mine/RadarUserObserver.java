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
        activity.refreshLayout.f();
        activity.refreshLayout.c();
        activity.toast(errorMessage);
    }

    @Override
    public void onSuccess(List<RadarUserBean> datas) {
        activity.refreshLayout.f();
        activity.refreshLayout.c();

        if (activity.page == 1) {
            activity.bottomAdapter.getData().clear();
            activity.linearList.setVisibility(datas.isEmpty() ? View.GONE : View.VISIBLE);
        }

        activity.bottomAdapter.a(datas);
        if (datas.isEmpty()) {
            activity.refreshLayout.a(true);
        }
    }
}
