// Stand-in for the NetEase NIM SDK (not served): this client's system-message store.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.server.NimServer;

import java.util.List;

/**
 * Each call works on NimServer's in-memory store for the logged-in account, not an on-device
 * database.
 */
public class SystemMessageService {
    /** Newest first. */
    public List<SystemMessage> querySystemMessagesBlock(int offset, int limit) {
        return NimServer.systemMessagesOfClient(offset, limit);
    }

    public int querySystemMessageUnreadCountBlock() {
        return NimServer.systemUnreadOfClient();
    }

    public void resetSystemMessageUnreadCount() {
        NimServer.resetSystemUnread();
    }

    public void setSystemMessageStatus(long messageId, SystemMessageStatus status) {
        NimServer.setSystemMessageStatus(messageId, status);
    }

    public void deleteSystemMessage(long messageId) {
        NimServer.deleteSystemMessage(messageId);
    }

    public void clearSystemMessages() {
        NimServer.clearSystemMessages();
    }
}
