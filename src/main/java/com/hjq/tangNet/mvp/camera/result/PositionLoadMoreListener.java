/*
 * Forwards the refresh layout's load-more event to SearchPositionActivity, passing the keyword of
 * the last search.
 */
package com.hjq.tangNet.mvp.camera.result;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

class PositionLoadMoreListener implements OnLoadMoreListener {
    final SearchPositionActivity activity;

    PositionLoadMoreListener(SearchPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // keyword is still null if the user has not searched yet.
        activity.loadMorePositions(activity.keyword);
    }
}
