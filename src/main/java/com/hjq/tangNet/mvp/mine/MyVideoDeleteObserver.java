/*
 * Completes a delete of the chosen videos in MyVideoActivity. On success it drops those items from
 * the adapter list, refreshes the selection UI, toggles the empty view and broadcasts a
 * RefreshEvent. On failure it only shows the message and logs the error.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.hjq.tangNet.ui.bean.event.RefreshEvent;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class MyVideoDeleteObserver extends DialogObserver<String> {
    final MyVideoActivity activity;
    /**
     * The items sent for deletion; removeAll matches them against the adapter's list using equals.
     */
    final List videos;

    MyVideoDeleteObserver(MyVideoActivity activity, Context context, List videos) {
        super(context);
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        activity.toast(errorMsg);
        Log.d("CCC", "e " + e);
    }

    @Override
    public void onSuccess(String data) {
        activity.toast(data);
        activity.videoAdapter.getDatas().removeAll(videos);
        // Runs after the removal, so the selection UI is rebuilt from the shorter list.
        activity.refreshSelectionState();
        // The draft entry stays, so a single item left means no videos.
        if (activity.videoAdapter.getDatas().size() <= 1) {
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new RefreshEvent());
    }
}
