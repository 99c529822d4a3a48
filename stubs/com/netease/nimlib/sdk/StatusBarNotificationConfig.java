// Stand-in for the NetEase NIM SDK (not served): how incoming messages are shown in the status bar.
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    /** Activity opened when the user taps a message notification. */
    public Class<? extends Activity> notificationEntrance;
    public int notificationSmallIconId;
}
