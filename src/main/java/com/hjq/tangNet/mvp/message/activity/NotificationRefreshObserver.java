/*
 * Handles a pull-to-refresh result for the notification detail screen. On success it replaces the
 * adapter's data, clears the unread count that matches the activity's type and toggles the empty
 * background. On failure it ends the refresh as failed and shows the error text.
 */
package com.hjq.tangNet.mvp.message.activity;

import android.view.View;

import com.hjq.tangNet.ui.bean.notification.NotificationBean;
import com.hjq.tangNet.ui.bean.notification.NotificationUtils;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import java.util.List;

class NotificationRefreshObserver extends BaseObserver<List<NotificationBean>> {
    final NotificationDetailActivity activity;

    NotificationRefreshObserver(NotificationDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        // Passing false ends the refresh in its failed state, and the list already in the adapter
        // stays as it was.
        activity.refreshLayout.finishRefresh(false);
        activity.toast(errorMsg);
    }

    @Override
    public void onSuccess(List<NotificationBean> notificationBeans) {
        activity.refreshLayout.finishRefresh();
        // setDatas replaces the whole list rather than appending, so rows from earlier load-more
        // pages are dropped.
        activity.adapter.setDatas(notificationBeans);
        // Any other type clears no unread count. This runs only after a successful refresh.
        switch (activity.type) {
            case NotificationUtils.COMMENT:
                NotificationUtils.clearCommonUnread();
                break;
            case NotificationUtils.LIKE:
                NotificationUtils.clearLikeUnread();
                break;
            case NotificationUtils.SYSTEM:
                NotificationUtils.clearSysUnread();
                break;
            case NotificationUtils.RADAR:
                NotificationUtils.clearRadarUnread();
                break;
            default:
                break;
        }
        if (notificationBeans.isEmpty()) {
            // The empty background shows only when the refreshed list has no items.
            activity.emptyBg.setVisibility(View.VISIBLE);
        } else {
            activity.emptyBg.setVisibility(View.GONE);
        }
    }
}
