/*
 * Applies a further page of position results: the addresses are appended with addDatas and the
 * load-more indicator finishes as a success.
 */
package com.hjq.tangNet.mvp.camera.result;

import com.hjq.tangNet.ui.bean.search.SearchPosition;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

class SearchPositionObserver extends BaseObserver<SearchPosition> {
    final SearchPositionActivity activity;

    SearchPositionObserver(SearchPositionActivity searchPositionActivity) {
        this.activity = searchPositionActivity;
    }

    @Override
    public void onSuccess(SearchPosition t) {
        this.activity.regionCode = t.getNext_page_token();
        this.activity.adapter.addDatas(t.getAddr_list());
        this.activity.refreshLayout.finishLoadMore(true);
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        // finishLoadMore(false) marks the load as failed; regionCode is not touched, so it still
        // holds the previous token.
        this.activity.refreshLayout.finishLoadMore(false);
    }
}
