/*
 * Holds the row listener so each NotificationViewHolder can read it in inflate by casting its
 * adapter. The list, context and delegate go straight to TAdapter.
 */
package com.hjq.tangNet.mvp.message.helper;

import android.content.Context;

import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.List;

/**
 * System-message rows; each NotificationViewHolder reports agree, reject and long press to the
 * listener.
 */
class NotificationAdapter extends TAdapter<SystemMessage> {
    /**
     * Shared by every row; set once in the constructor.
     */
    final NotificationViewHolder.NotificationActionListener listener;

    NotificationAdapter(Context context, List<SystemMessage> items, TAdapterDelegate delegate,
                        NotificationViewHolder.NotificationActionListener listener) {
        super(context, items, delegate);
        this.listener = listener;
    }
}
