// Stand-in for the NetEase NIM UIKit (never published): one unread badge (id, count).
package com.netease.nim.uikit.ui.reminder;

public class ReminderItem {
    private final int id;
    private int unread;

    public ReminderItem(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getUnread() {
        return unread;
    }

    void setUnread(int unread) {
        this.unread = unread;
    }
}
