// Stand-in for the NetEase NIM SDK (not served): sending, storing and querying this client's messages and recent contacts.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.server.MessageImpl;
import com.netease.nimlib.server.NimFuture;
import com.netease.nimlib.server.NimServer;

import java.util.List;

public class MsgService {
    /** Account given to setChattingAccount when no chat is open. */
    public static final String MSG_CHATTING_ACCOUNT_NONE = null;

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (NimServer.currentAccount() == null) {
            return NimFuture.failed(NimServer.NOT_LOGGED_IN);
        }
        int code = NimServer.send((MessageImpl) message);
        return code == NimFuture.OK ? NimFuture.<Void>success(null) : NimFuture.<Void>failed(code);
    }

    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        int code = NimServer.saveLocal((MessageImpl) message, notify);
        return code == NimFuture.OK ? NimFuture.<Void>success(null) : NimFuture.<Void>failed(code);
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        return NimServer.messagesByUuid(uuids);
    }

    /** Deletes the session's messages from this client's store. */
    public void clearChattingHistory(String account, SessionTypeEnum type) {
        NimServer.clearLocalHistory(account, type);
    }

    /** Deletes the session's messages from the server history. */
    public void clearServerHistory(String sessionId, SessionTypeEnum type) {
        NimServer.clearServerHistory(sessionId, type);
    }

    public void clearServerHistory(String sessionId, SessionTypeEnum type, boolean sync) {
        NimServer.clearServerHistory(sessionId, type);
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return NimFuture.success(NimServer.recentsOfClient());
    }

    public void clearUnreadCount(String account, SessionTypeEnum type) {
        NimServer.clearUnread(account, type);
    }

    public int getTotalUnreadCount() {
        return NimServer.totalUnread();
    }

    /** Messages received in the open chat are not counted unread. */
    public void setChattingAccount(String account, SessionTypeEnum type) {
        NimServer.setChatting(account, type);
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        NimServer.setAttachmentParser(parser);
    }
}
