/*
 * Applies one page of community results to SelectCommunityActivity, keyed on its pageNo. Both the
 * refresh and the load-more indicators are stopped on success and on failure, so whichever gesture
 * started the request is released.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.view.View;

import com.hjq.tangNet.ui.bean.dao.VideoCommunityBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import java.util.List;

class CommunityListObserver extends BaseObserver<List<VideoCommunityBean>> {
    final SelectCommunityActivity activity;

    CommunityListObserver(SelectCommunityActivity selectCommunityActivity) {
        this.activity = selectCommunityActivity;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        this.activity.refreshLayout.finishLoadMore();
        this.activity.refreshLayout.finishRefresh();
        this.activity.toast(errorMsg);
    }

    @Override
    public void onSuccess(List<VideoCommunityBean> t) {
        this.activity.refreshLayout.finishLoadMore();
        this.activity.refreshLayout.finishRefresh();
        // Pages after the first are appended. Page 1 clears the adapter's backing list first, so a
        // refresh replaces items rather than duplicating them, and only then shows or hides
        // emptyBg.
        if (this.activity.pageNo != 1) {
            this.activity.adapter.addData(t);
            return;
        }
        this.activity.adapter.getData().clear();
        // The background shows only when the first page is empty.
        this.activity.emptyBg.setVisibility(t.isEmpty() ? View.VISIBLE : View.GONE);
        this.activity.adapter.addData(t);
    }
}
