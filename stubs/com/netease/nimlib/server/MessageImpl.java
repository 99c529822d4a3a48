// Part of the NetEase NIM SDK stand-in (not served): a message as one account's store holds it.
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;
import java.util.UUID;

/**
 * Holds one message as one account's store sees it. The public constructor makes an outgoing
 * message with a random UUID, the current time and status sending. receivedCopy gives each
 * receiver an In copy that shares the uuid, time, extension and config and is marked unread.
 * countsUnread treats a missing config as counting.
 */
public final class MessageImpl implements IMMessage {
    final String uuid;
    final String sessionId;
    final SessionTypeEnum sessionType;
    final String fromAccount;
    final MsgTypeEnum msgType;
    final MsgDirectionEnum direct;
    final String content;
    MsgAttachment attachment;
    Map<String, Object> remoteExtension;
    CustomMessageConfig config;
    MsgStatusEnum status;
    long time;

    public MessageImpl(String sessionId, SessionTypeEnum sessionType, String fromAccount, MsgTypeEnum msgType,
                       String content, MsgAttachment attachment) {
        this(UUID.randomUUID().toString(), sessionId, sessionType, fromAccount, msgType, MsgDirectionEnum.Out,
                content, attachment, System.currentTimeMillis());
        this.status = MsgStatusEnum.sending;
    }

    private MessageImpl(String uuid, String sessionId, SessionTypeEnum sessionType, String fromAccount,
                        MsgTypeEnum msgType, MsgDirectionEnum direct, String content, MsgAttachment attachment, long time) {
        this.uuid = uuid;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.fromAccount = fromAccount;
        this.msgType = msgType;
        this.direct = direct;
        this.content = content;
        this.attachment = attachment;
        this.time = time;
    }

    /** The copy a receiver stores: in its own session, direction In, attachment re-parsed from what was sent. */
    MessageImpl receivedCopy(String receiverSessionId, MsgAttachment parsed) {
        MessageImpl copy = new MessageImpl(uuid, receiverSessionId, sessionType, fromAccount, msgType,
                MsgDirectionEnum.In, content, parsed, time);
        copy.remoteExtension = remoteExtension;
        copy.config = config;
        copy.status = MsgStatusEnum.unread;
        return copy;
    }

    boolean countsUnread() {
        return config == null || config.enableUnreadCount;
    }

    @Override public String getUuid() { return uuid; }
    @Override public String getSessionId() { return sessionId; }
    @Override public SessionTypeEnum getSessionType() { return sessionType; }
    @Override public String getFromAccount() { return fromAccount; }
    @Override public MsgTypeEnum getMsgType() { return msgType; }
    @Override public MsgDirectionEnum getDirect() { return direct; }
    @Override public String getContent() { return content; }
    @Override public MsgAttachment getAttachment() { return attachment; }
    @Override public Map<String, Object> getRemoteExtension() { return remoteExtension; }
    @Override public void setRemoteExtension(Map<String, Object> extension) { this.remoteExtension = extension; }
    @Override public CustomMessageConfig getConfig() { return config; }
    @Override public void setConfig(CustomMessageConfig config) { this.config = config; }
    @Override public MsgStatusEnum getStatus() { return status; }
    @Override public void setStatus(MsgStatusEnum status) { this.status = status; }
    @Override public long getTime() { return time; }
}
