// Stand-in for the NetEase NIM UIKit (never published): keeps the unread badges (0 sessions, 1 contacts/system messages, 2 app notifications) and tells the registered callbacks.
package com.netease.nim.uikit.ui.reminder;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class ReminderManager {
    public static final int SESSION = 0;
    public static final int CONTACT = 1;
    public static final int NOTIFICATION = 2;

    public interface UnreadNumChangedCallback {
        void onUnreadNumChanged(ReminderItem item);
    }

    private static final ReminderManager instance = new ReminderManager();
    private final SparseArray<ReminderItem> items = new SparseArray<>();
    private final List<UnreadNumChangedCallback> callbacks = new ArrayList<>();

    public static ReminderManager getInstance() {
        return instance;
    }

    public void updateSessionUnreadNum(int unread) {
        update(SESSION, unread);
    }

    public void updateContactUnreadNum(int unread) {
        update(CONTACT, unread);
    }

    public void updateNotificationUnreadNum(int unread) {
        update(NOTIFICATION, unread);
    }

    private void update(int id, int unread) {
        ReminderItem item = items.get(id);
        if (item == null) {
            item = new ReminderItem(id);
            items.put(id, item);
        }
        item.setUnread(unread);
        for (UnreadNumChangedCallback cb : new ArrayList<>(callbacks)) cb.onUnreadNumChanged(item);
    }

    public void registerUnreadNumChangedCallback(UnreadNumChangedCallback cb) {
        if (!callbacks.contains(cb)) callbacks.add(cb);
    }

    public void unregisterUnreadNumChangedCallback(UnreadNumChangedCallback cb) {
        callbacks.remove(cb);
    }
}
