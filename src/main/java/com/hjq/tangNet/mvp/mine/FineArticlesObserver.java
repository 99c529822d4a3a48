/*
 * Loads one page of community articles into the fine-articles list. It reads the activity's page
 * counter to tell a first page from an appended one.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

import com.hjq.tangNet.ui.bean.CommunityBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import java.util.List;

class FineArticlesObserver extends BaseObserver<List<CommunityBean>> {
    final FineArticlesActivity activity;

    FineArticlesObserver(FineArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable, String s) {
        // Both the refresh and the load-more indicators are stopped whichever request failed, so
        // neither is left running.
        activity.refreshLayout.finishLoadMore();
        activity.refreshLayout.finishRefresh();
        activity.toast(s);
    }

    @Override
    public void onSuccess(List<CommunityBean> data) {
        activity.refreshLayout.finishLoadMore();
        activity.refreshLayout.finishRefresh();
        // Only page 1 clears the old items and chooses between the empty background and the up
        // button. Later pages just append their items.
        if (activity.page == 1){
            activity.emptyBg.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
            activity.ivUp.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
            activity.adapter.getData().clear();
        }
        activity.adapter.addData(data);
    }
}
