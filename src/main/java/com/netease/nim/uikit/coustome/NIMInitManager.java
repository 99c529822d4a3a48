/*
 * Single shared instance that wires SDK-level observers. `init(true)` subscribes the unread-count
 * observer and the custom-notification observer, registers the attachment parser and runs
 * `ChatHelper.init`. `init(false)` only unsubscribes the two observers. The observers are final
 * fields so the very same instances are passed when subscribing and unsubscribing. Notification
 * content is parsed as JSON and turned into an EventBus event.
 */
package com.netease.nim.uikit.coustome;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hjq.tangNet.mvp.message.helper.ChatHelper;
import com.hjq.tangNet.ui.bean.notification.LockAccountEvent;
import com.hjq.tangNet.ui.bean.notification.UpdateNotificationBean;
import com.netease.nim.uikit.coustome.extension.CustomAttachParser;
import com.netease.nim.uikit.ui.reminder.ReminderManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.greenrobot.eventbus.EventBus;

/**
 * 云信 SDK 相关业务初始化：注册全局观察者、自定义消息解析器和聊天界面定制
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

    /**
     * 服务器的透传通知：{"type": 1 评论 / 2 点赞 / 3 系统 / 5 雷达} 计入通知未读；{"lock": 原因} 锁定账号
     */
    private final Observer<CustomNotification> customNotificationObserver = notification -> {
        JSONObject content = JSON.parseObject(notification.getContent());
        // A "lock" key wins over "type": {"lock": "x", "type": 2} posts only the lock event.
        if (content.containsKey("lock")) {
            EventBus.getDefault().post(new LockAccountEvent(content.getString("lock")));
        } else {
            // `getIntValue` yields 0 when "type" is missing.
            EventBus.getDefault().post(new UpdateNotificationBean(content.getIntValue("type")));
        }
    };

    public void init(boolean register) {
        // The same flag decides whether each observer is added or removed.
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(systemMessageUnreadObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
        if (register) {
            // 自定义消息附件解析器
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
            ChatHelper.init();
        }
    }
}
