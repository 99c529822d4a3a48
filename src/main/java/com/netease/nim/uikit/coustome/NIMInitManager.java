package com.netease.nim.uikit.coustome;

import com.netease.nim.uikit.ui.reminder.ReminderManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;

/**
 * 云信 SDK 相关业务初始化：注册全局观察者
 */
public class NIMInitManager {

    private static final NIMInitManager instance = new NIMInitManager();

    public static NIMInitManager getInstance() {
        return instance;
    }

    /**
     * 系统消息（好友申请、群邀请）未读数，显示为通讯录提醒
     */
    private final Observer<Integer> systemMessageUnreadObserver = unread -> ReminderManager.getInstance().updateContactUnreadNum(unread);

    public void init(boolean register) {
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(systemMessageUnreadObserver, register);
    }
}
