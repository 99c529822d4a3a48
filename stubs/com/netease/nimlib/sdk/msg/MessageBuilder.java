// Stand-in for the NetEase NIM SDK (not served): makes messages from this client's account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.server.MessageImpl;
import com.netease.nimlib.server.NimServer;

public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum type, String text) {
        return new MessageImpl(sessionId, type, NimServer.currentAccount(), MsgTypeEnum.text, text, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum type, String content,
                                                MsgAttachment attachment, CustomMessageConfig config) {
        IMMessage m = new MessageImpl(sessionId, type, NimServer.currentAccount(), MsgTypeEnum.custom, content, attachment);
        m.setConfig(config);
        return m;
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum type) {
        return new MessageImpl(sessionId, type, NimServer.currentAccount(), MsgTypeEnum.tip, null, null);
    }
}
