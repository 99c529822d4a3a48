package com.hjq.tangNet.ui.bean.notification;

import com.netease.nim.uikit.DemoCache;
import com.netease.nim.uikit.ui.reminder.ReminderManager;

import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

/**
 * Unread counts of the four notification types, kept per user (the IM account is the uid). Every change is handed to
 * ReminderManager as the notification badge (the sum).
 */
public final class NotificationUtils {
    public static final int COMMENT = 1;
    public static final int LIKE = 2;
    public static final int SYSTEM = 3;
    public static final int RADAR = 5;

    private NotificationUtils() {
    }

    private static String key(int type) {
        return DemoCache.getAccount() + "_notification_unread_" + type;
    }

    private static int get(int type) {
        return SPUtils.getInstance().getInt(key(type), 0);
    }

    private static void set(int type, int count) {
        SPUtils.getInstance().putByUnread(key(type), count);
        ReminderManager.getInstance().updateNotificationUnreadNum(get(COMMENT) + get(LIKE) + get(SYSTEM) + get(RADAR));
    }

    /** One more unread notification of this type. */
    public static void addUnread(int type) {
        set(type, get(type) + 1);
    }

    public static int getCommonUnread() {
        return get(COMMENT);
    }

    public static int getLikeUnread() {
        return get(LIKE);
    }

    public static int getSysUnread() {
        return get(SYSTEM);
    }

    public static int getRadarUnread() {
        return get(RADAR);
    }

    public static void clearCommonUnread() {
        set(COMMENT, 0);
    }

    public static void clearLikeUnread() {
        set(LIKE, 0);
    }

    public static void clearSysUnread() {
        set(SYSTEM, 0);
    }

    public static void clearRadarUnread() {
        set(RADAR, 0);
    }
}
