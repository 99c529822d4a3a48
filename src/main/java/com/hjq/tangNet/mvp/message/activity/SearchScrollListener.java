/*
 * Hides the keyboard of the owning SearchContractActivity whenever the list's scroll state
 * changes, including when scrolling stops. Per-frame scroll callbacks are ignored.
 */
package com.hjq.tangNet.mvp.message.activity;

import android.widget.AbsListView;

class SearchScrollListener implements AbsListView.OnScrollListener {
    final SearchContractActivity activity;

    SearchScrollListener(SearchContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.activity.showKeyboard(false);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
