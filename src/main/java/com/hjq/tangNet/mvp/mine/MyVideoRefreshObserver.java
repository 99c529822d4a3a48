/*
 * After a pull-to-refresh, replaces MyVideoActivity's video list with a fresh first page, keeping
 * a leading entry built with -1 ahead of the results.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Context;
import android.view.View;

import com.hjq.tangNet.ui.bean.video.MyVideoBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import java.util.List;

class MyVideoRefreshObserver extends DialogObserver<List<MyVideoBean>> {
    final MyVideoActivity activity;

    MyVideoRefreshObserver(MyVideoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        activity.refreshLayout.finishRefresh(false);
    }

    @Override
    public void onSuccess(List<MyVideoBean> result) {
        activity.videos.clear();
        // This entry is always inserted first, so for 3 results the adapter receives 4 items.
        activity.videos.add(new MyVideoBean(-1));
        activity.videos.addAll(result);
        activity.videoAdapter.setDatas(activity.videos);
        // Advanced only after the list has been replaced, and only on success.
        activity.page++;
        activity.refreshLayout.finishRefresh(true);
        // Emptiness is judged on result, because videos never holds fewer than one item.
        if (result.isEmpty()) {
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }
    }
}
