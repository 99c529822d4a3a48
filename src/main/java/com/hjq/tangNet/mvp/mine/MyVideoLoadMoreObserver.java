/*
 * Appends the next page of the user's videos in MyVideoActivity and ends the load-more gesture on
 * its refresh layout.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Context;

import com.hjq.tangNet.ui.bean.video.MyVideoBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import java.util.List;

class MyVideoLoadMoreObserver extends DialogObserver<List<MyVideoBean>> {
    final MyVideoActivity activity;

    MyVideoLoadMoreObserver(MyVideoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        activity.refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onSuccess(List<MyVideoBean> result) {
        // An empty page marks the end: page is not advanced and the layout is told there is no
        // more data.
        if (result.isEmpty()) {
            activity.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            activity.page++;
            activity.videoAdapter.addDatas(result);
            activity.refreshLayout.finishLoadMore(true);
        }
    }
}
