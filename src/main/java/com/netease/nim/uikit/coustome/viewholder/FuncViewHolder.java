/*
 * View holder for the top row of the contact list. It inflates the row, opens
 * `NotificationActivity` from the system-message button, and shows the contact unread count as a
 * badge. The callback lives in a static field, so only the most recently refreshed holder gets
 * updates: each `refresh` unregisters the previous callback before registering its own. The static
 * `unRegisterUnreadNumChangedCallback` lets the owner detach it when the list goes away. Only
 * reminders with the CONTACT id change the badge.
 */
package com.netease.nim.uikit.coustome.viewholder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hjq.tangNet.mvp.message.helper.NotificationActivity;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.netease.nim.uikit.ui.reminder.ReminderItem;
import com.netease.nim.uikit.ui.reminder.ReminderManager;
import com.welbeno.tangNet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录顶部的功能行：粉丝、群组按钮和系统消息（带未读数）
 */
public class FuncViewHolder extends AbsContactViewHolder<FuncViewHolder.FuncItem> {

    /**
     * Shared by all instances, so at most one callback is registered at a time.
     */
    private static ReminderManager.UnreadNumChangedCallback unreadCallback;

    private TextView unreadNum;

    public static class FuncItem extends AbsContactItem {
        public static final FuncItem FUNC_ITEM = new FuncItem();
        public static final FuncItem ADVANCED_TEAM = new FuncItem();

        /** 通讯录顶部显示的功能项 */
        public static List<AbsContactItem> provide() {
            List<AbsContactItem> items = new ArrayList<>();
            // Only `FUNC_ITEM` is provided; `ADVANCED_TEAM` is not in the list.
            items.add(FUNC_ITEM);
            return items;
        }

        @Override
        public int getItemType() {
            // Every FuncItem reports the same item type, 0.
            return 0;
        }
    }

    @Override
    public View inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.contacts_func_item, null);
        unreadNum = view.findViewById(R.id.unread_num);
        view.findViewById(R.id.system_msg_btn).setOnClickListener(v ->
                context.startActivity(new Intent(context, NotificationActivity.class)));
        return view;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, FuncItem item) {
        // Removing the previous callback first stops an older holder from updating a view it no
        // longer owns, and keeps registrations from piling up.
        unRegisterUnreadNumChangedCallback();
        unreadCallback = this::updateUnreadNum;
        ReminderManager.getInstance().registerUnreadNumChangedCallback(unreadCallback);
    }

    private void updateUnreadNum(ReminderItem item) {
        if (item.getId() != ReminderManager.CONTACT) {
            return;
        }
        // With 0 unread the badge is hidden; with 3 it is shown with the text "3".
        unreadNum.setVisibility(item.getUnread() > 0 ? View.VISIBLE : View.GONE);
        unreadNum.setText(String.valueOf(item.getUnread()));
    }

    public static void unRegisterUnreadNumChangedCallback() {
        if (unreadCallback != null) {
            ReminderManager.getInstance().unregisterUnreadNumChangedCallback(unreadCallback);
            unreadCallback = null;
        }
    }
}
