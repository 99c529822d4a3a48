/*
 * Follows the same flow as the two-argument server-history handler, but calls the three-argument
 * clearServerHistory with false as the last argument. Afterwards it notifies the message panel
 * helper to clear the messages shown for the item's session id.
 */
package com.hjq.tangNet.mvp.message.helper;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.popupmenu.PopupMenuItem;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

final class ClearServerHistoryNoRoamingListener implements CustomAlertDialog.onSeparateItemClickListener {
    final PopupMenuItem item;
    ClearServerHistoryNoRoamingListener(PopupMenuItem item){this.item=item;}

    @Override
    public void onClick() {
        NIMClient.getService(MsgService.class).clearServerHistory(
                item.getSessionId(),
                item.getSessionTypeEnum(),
                false
        );
        MessageListPanelHelper.getInstance().notifyClearMessages(item.getSessionId());
    }
}
