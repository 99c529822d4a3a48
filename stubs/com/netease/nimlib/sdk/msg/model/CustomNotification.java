// Stand-in for the NetEase NIM SDK (not served): a passthrough notification (no message stored), e.g. from the app server.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomNotification implements Serializable {
    private final String fromAccount;
    private final String sessionId;
    private final String content;

    public CustomNotification(String fromAccount, String sessionId, String content) {
        this.fromAccount = fromAccount;
        this.sessionId = sessionId;
        this.content = content;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getContent() {
        return content;
    }
}
