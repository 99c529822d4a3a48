/*
 * Lists three notification categories (comments, likes and system messages), each with an icon and
 * an unread count from NotificationUtils. Tapping one opens NotificationDetailActivity with that
 * category's type and unread count. The list is rebuilt whenever ReminderManager reports a change
 * for reminder id 2. The callback is registered in initData and unregistered in onDestroy, so
 * ReminderManager stops calling into this activity once it is destroyed.
 */
package com.hjq.tangNet.mvp.message.activity;

import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.DividerDecoration;
import com.hjq.tangNet.bean.NotificationItem;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.ui.bean.notification.NotificationUtils;
import com.netease.nim.uikit.ui.reminder.ReminderItem;
import com.netease.nim.uikit.ui.reminder.ReminderManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.ui.adapter.NotificationAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyNotificationActivity extends MyActivity implements ReminderManager.UnreadNumChangedCallback {
    /**
     * Type codes handed to the detail screen. NotificationDetailActivity's click handler also
     * compares against RADAR.
     */
    public final static int COMMON_TYPE = 1;
    public final static int LIKE_TYPE = 2;
    public final static int SYSTEM_TYPE = 3;
    public final static int RADAR = 5;
    private RecyclerView recyclerView;
    private NotificationAdapter adapter;

    private void registerMsgUnreadInfoObserver(boolean register) {
        if (register) {
            ReminderManager.getInstance().registerUnreadNumChangedCallback(this);
        } else {
            ReminderManager.getInstance().unregisterUnreadNumChangedCallback(this);
        }
    }

    @Override
    protected void initData() {
        loadNotifications();
        registerMsgUnreadInfoObserver(true);
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this, 0, 2, Color.parseColor("#e6e6e6")));
        adapter = new NotificationAdapter(this);
        recyclerView.setAdapter(adapter);
        // The item's type picks which list the detail screen loads, and its unread count is passed
        // along with it.
        adapter.setOnItemClickListener((item, position, id) -> {
            NotificationDetailActivity.star(this, item.type, item.unReadCount);
        });

        SmartRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        // Refresh and load-more are switched off because this list is built locally and has no
        // paging.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_notification;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerMsgUnreadInfoObserver(false);
    }

    @Override
    public void onUnreadNumChanged(ReminderItem item) {
        // Changes to any other reminder id are ignored.
        if (item.getId() == 2) {
            loadNotifications();
        }
    }

    /**
     * Builds a new list on each call, so the unread counts match NotificationUtils at that moment.
     * The adapter must already exist, so initView has to run first.
     */
    private void loadNotifications() {
        List<NotificationItem> list = new ArrayList<>();
        NotificationItem item = new NotificationItem("评论通知", R.drawable.message_notice_comment, NotificationUtils.getCommonUnread(), COMMON_TYPE);
        list.add(item);
        item = new NotificationItem("点赞通知", R.drawable.message_notice_like, NotificationUtils.getLikeUnread(), LIKE_TYPE);
        list.add(item);
        item = new NotificationItem("系统消息", R.drawable.message_notice_system, NotificationUtils.getSysUnread(), SYSTEM_TYPE);
        list.add(item);

        adapter.setDatas(list);
    }
}
