/*
 * Applies a position search response by replacing the adapter's list with setDatas, so earlier
 * results are dropped; a failure changes nothing and keeps the old list and token.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.content.Context;

import com.hjq.tangNet.ui.bean.search.SearchPosition;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

class SearchPositionDialogObserver extends DialogObserver<SearchPosition> {
    final SearchPositionActivity activity;

    SearchPositionDialogObserver(SearchPositionActivity searchPositionActivity, Context context) {
        super(context);
        this.activity = searchPositionActivity;
    }

    @Override
    public void onSuccess(SearchPosition searchPosition) {
        // next_page_token is stored in regionCode, the same field SearchPositionObserver
        // overwrites on each appended page.
        this.activity.regionCode = searchPosition.getNext_page_token();
        this.activity.adapter.setDatas(searchPosition.getAddr_list());
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
    }
}
