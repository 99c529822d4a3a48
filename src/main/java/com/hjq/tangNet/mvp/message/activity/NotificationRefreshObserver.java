package com.hjq.tangNet.mvp.message.activity;

import android.view.View;

import com.hjq.tangNet.ui.bean.notification.NotificationBean;
import com.hjq.tangNet.ui.bean.notification.NotificationUtils;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import java.util.List;

/**
 * Handles a full refresh. The list is replaced, the unread count for this type is cleared and the
 * empty background is toggled.
 */
class NotificationRefreshObserver extends BaseObserver<List<NotificationBean>> {
    final NotificationDetailActivity activity;

    NotificationRefreshObserver(NotificationDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        activity.refreshLayout.finishRefresh(false);
        activity.toast(errorMsg);
    }

    @Override
    public void onSuccess(List<NotificationBean> notificationBeans) {
        activity.refreshLayout.finishRefresh();
        activity.adapter.setDatas(notificationBeans);
        // Only types 1, 2, 3 and 5 clear an unread count. Any other type clears none. This runs
        // only after a successful refresh.
        switch (activity.type) {
            case 1:
                NotificationUtils.clearCommonUnread();
                break;
            case 2:
                NotificationUtils.clearLikeUnread();
                break;
            case 3:
                NotificationUtils.clearSysUnread();
                break;
            case 5:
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
