/*
 * Handles a load-more result on the notification detail screen. It ends the refresh layout's
 * load-more state and appends the new page to the adapter, or shows the error text on failure.
 */
package com.hjq.tangNet.mvp.message.activity;

import com.hjq.tangNet.ui.bean.notification.NotificationBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import java.util.List;

class NotificationLoadObserver extends BaseObserver<List<NotificationBean>> {
    final NotificationDetailActivity activity;

    NotificationLoadObserver(NotificationDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        activity.refreshLayout.finishLoadMore(false);
        activity.toast(errorMsg);
    }

    @Override
    public void onSuccess(List<NotificationBean> notificationBeans) {
        // An empty page means the list is exhausted, so the layout stops offering load-more and
        // nothing is appended.
        if (notificationBeans.isEmpty()) {
            activity.refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        activity.refreshLayout.finishLoadMore();
        activity.adapter.addDatas(notificationBeans);
    }
}
