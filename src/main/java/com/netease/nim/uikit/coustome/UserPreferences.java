/*
 * Stores the notification toggle as a boolean in the same "Demo" file that `Preferences` uses;
 * reading it before any write returns true.
 */
package com.netease.nim.uikit.coustome;

/**
 * 用户设置：新消息通知栏提醒开关（默认打开）
 */
public class UserPreferences {
    private static final String KEY_SDK_NOTIFICATION_TOGGLE = "sdk_notification_toggle";

    public static void setNotificationToggle(boolean on) {
        Preferences.getSharedPreferences().edit().putBoolean(KEY_SDK_NOTIFICATION_TOGGLE, on).apply();
    }

    public static boolean getNotificationToggle() {
        return Preferences.getSharedPreferences().getBoolean(KEY_SDK_NOTIFICATION_TOGGLE, true);
    }
}
