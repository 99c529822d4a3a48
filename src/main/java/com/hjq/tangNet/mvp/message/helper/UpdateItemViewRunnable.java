/*
 * Runnable that refreshes one notification row in place instead of redrawing the whole list. It
 * returns at once for a negative position. Otherwise it looks up the holder at that index in the
 * activity's list view. It calls refresh with the message only when that holder is a
 * NotificationViewHolder, so a null or different holder is left alone.
 */
package com.hjq.tangNet.mvp.message.helper;

import com.netease.nim.uikit.common.ui.listview.ListViewUtil;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

class UpdateItemViewRunnable implements Runnable{
    final NotificationActivity activity;
    final int position;
    final SystemMessage message;


    UpdateItemViewRunnable(NotificationActivity activity,int position,SystemMessage message){
        this.activity=activity;
        this.position=position;
        this.message=message;
    }
    @Override
    public void run() {
        if (position < 0) {
            return;
        }

        Object holder_ = ListViewUtil.getViewHolderByIndex(activity.listView, position);
        if (holder_ instanceof NotificationViewHolder) {
            NotificationViewHolder holder = (NotificationViewHolder) holder_;
            holder.refresh(message);
        }
    }
}
