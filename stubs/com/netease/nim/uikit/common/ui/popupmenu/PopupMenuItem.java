// Stand-in for the NetEase NIM UIKit (never published): one entry of a session's popup menu.
package com.netease.nim.uikit.common.ui.popupmenu;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class PopupMenuItem {
    private final int tag;
    private final String title;
    private final String sessionId;
    private final SessionTypeEnum sessionTypeEnum;

    public PopupMenuItem(int tag, String title, String sessionId, SessionTypeEnum sessionTypeEnum) {
        this.tag = tag;
        this.title = title;
        this.sessionId = sessionId;
        this.sessionTypeEnum = sessionTypeEnum;
    }

    public int getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionTypeEnum() {
        return sessionTypeEnum;
    }
}
