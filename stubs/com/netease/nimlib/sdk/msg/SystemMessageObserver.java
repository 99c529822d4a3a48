// Stand-in for the NetEase NIM SDK (not served): observers of new system messages and their unread count.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.server.NimServer;

public class SystemMessageObserver {
    public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        NimServer.systemMessages.register(observer, register);
    }

    public void observeUnreadCountChange(Observer<Integer> observer, boolean register) {
        NimServer.systemUnread.register(observer, register);
    }
}
