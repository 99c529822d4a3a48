/*
 * Dialog item click handler that passes one system message to NotificationActivity.deleteMessage.
 * The message is fixed when the handler is built, so each message needs its own instance.
 */
package com.hjq.tangNet.mvp.message.helper;

import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

class DeleteMessageClickListener implements CustomAlertDialog.onSeparateItemClickListener {
    final NotificationActivity activity;
    final SystemMessage message;

    DeleteMessageClickListener(NotificationActivity activity,SystemMessage message){this.activity=activity;this.message=message;}

    @Override
    public void onClick() {
        activity.deleteMessage(message);
    }
}
