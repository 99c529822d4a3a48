/*
 * Click handler for a separate dialog item. It clears the server-side history of the popup item's
 * session with the two-argument clearServerHistory. It then tells the message panel helper to
 * clear the messages shown for that session id.
 */
package com.hjq.tangNet.mvp.message.helper;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.popupmenu.PopupMenuItem;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

final class ClearServerHistoryClickListener implements CustomAlertDialog.onSeparateItemClickListener {
    final PopupMenuItem item;

    ClearServerHistoryClickListener(PopupMenuItem item){this.item=item;}

    @Override
    public void onClick() {
        NIMClient.getService(MsgService.class).clearServerHistory(
                item.getSessionId(),
                item.getSessionTypeEnum());
        MessageListPanelHelper.getInstance().notifyClearMessages(item.getSessionId());
    }
}
