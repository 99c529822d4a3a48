/*
 * Confirm action for a popup-menu dialog. On OK it clears the local chat history of the item's
 * session through the NIM MsgService. It then notifies the message panel helper so that a message
 * list showing that session empties. Cancel does nothing.
 */
package com.hjq.tangNet.mvp.message.helper;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.ui.popupmenu.PopupMenuItem;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

final class ClearChattingHistoryDialogListener implements EasyAlertDialogHelper.OnDialogActionListener {
    final PopupMenuItem item;

    ClearChattingHistoryDialogListener(PopupMenuItem item){this.item=item;}

    @Override
    public void doOkAction() {
        NIMClient.getService(MsgService.class).clearChattingHistory(
                item.getSessionId(),
                item.getSessionTypeEnum());
        MessageListPanelHelper.getInstance().notifyClearMessages(item.getSessionId());
    }

    @Override
    public void doCancelAction() {

    }
}
