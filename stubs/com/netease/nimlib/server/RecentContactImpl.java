// Part of the NetEase NIM SDK stand-in (not served): one conversation in an account's recent list.
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * Message getters read the last message held here, giving null, or time 0, while none is set; the
 * unread count is kept separately.
 */
public final class RecentContactImpl implements RecentContact {
    final String contactId;
    final SessionTypeEnum sessionType;
    MessageImpl last;
    int unreadCount;

    RecentContactImpl(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    @Override public String getContactId() { return contactId; }
    @Override public SessionTypeEnum getSessionType() { return sessionType; }
    @Override public String getRecentMessageId() { return last == null ? null : last.uuid; }
    @Override public String getFromAccount() { return last == null ? null : last.fromAccount; }
    @Override public MsgTypeEnum getMsgType() { return last == null ? null : last.msgType; }
    @Override public MsgStatusEnum getMsgStatus() { return last == null ? null : last.status; }
    @Override public String getContent() { return last == null ? null : last.content; }
    @Override public MsgAttachment getAttachment() { return last == null ? null : last.attachment; }
    @Override public int getUnreadCount() { return unreadCount; }
    @Override public long getTime() { return last == null ? 0 : last.time; }
}
