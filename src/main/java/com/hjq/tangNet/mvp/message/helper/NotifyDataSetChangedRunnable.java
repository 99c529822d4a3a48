/*
 * Runnable that calls notifyDataSetChanged on the activity's adapter, so the whole list is redrawn
 * when it runs.
 */
package com.hjq.tangNet.mvp.message.helper;

class NotifyDataSetChangedRunnable implements Runnable{
    final NotificationActivity activity;

    NotifyDataSetChangedRunnable(NotificationActivity activity){this.activity=activity;}

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
    }
}
