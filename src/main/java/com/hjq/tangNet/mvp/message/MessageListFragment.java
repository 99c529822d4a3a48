/*
 * Shows the chat list: when the activity is created it builds a RecyclerView of notification rows
 * and installs it as the header of a RecentContactsFragment, which the host activity adds into
 * messages_fragment, with RecentContactsListener handling list callbacks. The four notification
 * rows are rebuilt from NotificationUtils unread counts at setup and whenever ReminderManager
 * reports a change for item id 2. An online-status observer, active from initData until onDestroy,
 * drives a status bar, and on states that won't auto-login it clears the token, logs out and
 * finishes the activity. A VIP gate installed in NimUIKit opens a buy-VIP dialog over the current
 * top activity for non-VIP users.
 */
package com.hjq.tangNet.mvp.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;
import app.ui.adapter.NotificationAdapter;
import com.hjq.tangNet.bean.NotificationItem;
import com.hjq.tangNet.bean.UNLoginEvent;
import com.hjq.tangNet.common.BaseFragment;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.mvp.message.activity.NotificationDetailActivity;
import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.tangNet.ui.bean.notification.NotificationUtils;
import com.hjq.tangNet.widget.dialog.CustomDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.session.activity.SessionMessageActivityManager;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.coustome.Preferences;
import com.netease.nim.uikit.ui.reminder.ReminderItem;
import com.netease.nim.uikit.ui.reminder.ReminderManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageListFragment extends BaseFragment<HomeActivity> implements ReminderManager.UnreadNumChangedCallback {

    /**
     * Hidden in initView; statusObserver shows it, with text in statusDescLabel, for offline and
     * transitional states.
     */
    private View statusNotifyBar;
    private TextView statusDescLabel;
    private NotificationAdapter notificationAdapter;
    /**
     * Rebuilt after each dismiss because dismissVipDialog clears it, and it may belong to an
     * activity other than this fragment's.
     */
    private CustomDialog buyVipDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    protected void initData() {
        // Paired with registerObservers(false) in onDestroy; the observer uses views assigned in
        // initView.
        registerObservers(true);
        // The kit consults this gate: it returns the session's VIP flag and, when that is false,
        // also opens the buy-VIP dialog as a side effect.
        NimUIKit.setUserType(() -> {
            boolean isVip = UserSessionManager.getInstance().isVipStatus();
            if (!isVip) showVipDialog();
            return isVip;
        });
    }

    @Override
    protected void initView() {
        statusNotifyBar = findViewById(R.id.status_notify_bar);
        statusDescLabel = getView().findViewById(R.id.status_desc_label);
        statusNotifyBar.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupRecyclerAndFragment();
        // Registered after setup so onUnreadNumChanged can only run once notificationAdapter
        // exists; it is undone in onDestroyView.
        registerUnreadCallback(true);
    }

    @Override
    public void onDestroy() {
        registerObservers(false);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        registerUnreadCallback(false);
    }

    @Override
    public void onUnreadNumChanged(ReminderItem item) {
        // Only reminder id 2 refreshes the rows; other ids are ignored here.
        if (item.getId() == 2) {
            setNotificationItems();
        }
    }

    private void setupRecyclerAndFragment() {
        // Inflated with no parent because RecentContactsFragment takes it as its header view.
        RecyclerView recyclerView = (RecyclerView) getLayoutInflater().inflate(R.layout.layout_recycler, null);
        notificationAdapter = new NotificationAdapter(getContext());
        recyclerView.setAdapter(notificationAdapter);
        notificationAdapter.setOnItemClickListener((item, position, id) -> {
            NotificationDetailActivity.star(getAttachActivity(), item.type, item.unReadCount);
        });
        setNotificationItems();
        RecentContactsFragment fragment = new RecentContactsFragment();
        fragment.setHeaderView(recyclerView);

        fragment.setContainerId(R.id.messages_fragment);
        // The host activity must be a MyActivity; it adds the fragment into messages_fragment, and
        // the returned fragment receives the callback.
        final MyActivity baseA = (MyActivity) getActivity();

        RecentContactsFragment chat = (RecentContactsFragment) baseA.addFragment(fragment);
        chat.setCallback(new RecentContactsListener(this));
    }

    Observer<StatusCode> statusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // States that won't auto-login end the session; all other states only update the
            // status bar.
            if (code.wontAutoLogin()) {
                handleLoginFailure(code);
            } else {
                if (code == StatusCode.NET_BROKEN) {
                    statusNotifyBar.setVisibility(View.VISIBLE);
                    statusDescLabel.setText(R.string.net_broken);
                } else if (code == StatusCode.UNLOGIN) {
                    statusNotifyBar.setVisibility(View.VISIBLE);
                    statusDescLabel.setText(R.string.nim_status_unlogin);
                    // UNLOGIN also posts UNLoginEvent on the default EventBus for other
                    // subscribers.
                    EventBus.getDefault().post(new UNLoginEvent());
                } else if (code == StatusCode.CONNECTING) {
                    statusNotifyBar.setVisibility(View.VISIBLE);
                    statusDescLabel.setText(R.string.nim_status_connecting);
                } else if (code == StatusCode.LOGINING) {
                    statusNotifyBar.setVisibility(View.VISIBLE);
                    statusDescLabel.setText(R.string.nim_status_logining);
                } else {
                    // Any other state hides the bar.
                    statusNotifyBar.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Builds a fresh four-row list on each call from the current unread counts and replaces the
     * adapter data; it needs the notificationAdapter set in setupRecyclerAndFragment.
     */
    private void setNotificationItems() {
        List<NotificationItem> items = new ArrayList<>();
        items.add(new NotificationItem("评论通知", R.drawable.message_notice_comment,
                NotificationUtils.getCommonUnread(), NotificationUtils.COMMENT));
        items.add(new NotificationItem("点赞通知", R.drawable.message_notice_like,
                NotificationUtils.getLikeUnread(), NotificationUtils.LIKE));
        items.add(new NotificationItem("系统消息", R.drawable.message_notice_system,
                NotificationUtils.getSysUnread(), NotificationUtils.SYSTEM));
        items.add(new NotificationItem("雷达通知", R.drawable.ic_radar,
                NotificationUtils.getRadarUnread(), NotificationUtils.RADAR));

        notificationAdapter.setDatas(items);
    }

    /**
     * Clearing the field makes showVipDialog build a new dialog the next time.
     */
    final void dismissVipDialog() {
        if (buyVipDialog != null && buyVipDialog.isShowing()) {
            buyVipDialog.dismiss();
            buyVipDialog = null;
        }
    }

    private void showVipDialog() {
        // Uses whatever activity is on top, such as an open chat, so the dialog appears over it;
        // when there is none, a toast is shown instead.
        Activity topActivity = SessionMessageActivityManager.getCurrentActivity();
        if (topActivity == null) {
            toast("您还不是VIP");
            return;
        }
        // Reused only while it is still showing.
        if (buyVipDialog == null || !buyVipDialog.isShowing()) {
            buyVipDialog = new CustomDialog.Builder(topActivity)
                    .setLayoutId(R.layout.dialog_buy_vip)
                    .setWidth(getResources().getDimensionPixelSize(R.dimen.dialog_width))
                    .setOnClickListener(R.id.cancel, new DismissClickListener2(this))
                    .setOnClickListener(R.id.ok, new VipWebClickListener(this))
                    .create();
        }
        // A dialog that was already showing is left as it is; a newly built one is shown.
        if (!buyVipDialog.isShowing()) {
            buyVipDialog.show();
        }
    }

    private void showOtherDeviceLoginWarning() {
        // Exceptions from logout or finish are caught, so they do not escape the status observer.
        try {
            UserSessionManager.getInstance().logout("您的账户在别的手机上登录，请注意账户安全",getAttachActivity());
            getAttachActivity().finish();
        } catch (Exception e) {

        }
    }

    private void registerUnreadCallback(boolean register) {
        if (register) {
            ReminderManager.getInstance().registerUnreadNumChangedCallback(this);
        } else {
            ReminderManager.getInstance().unregisterUnreadNumChangedCallback(this);
        }
    }

    private void handleLoginFailure(StatusCode code) {
        // The stored token is cleared before logout in every branch.
        Preferences.saveUserToken("");
        if (code == StatusCode.PWD_ERROR) {
            AbsNimLog.e("Auth", "user password error");
            ToastHelper.showToast(getActivity(), "用户密码错误");
        } else {
            AbsNimLog.i("Auth", "Kicked!");
        }
        // Both branches log out with the same other-device message and finish the host activity.
        showOtherDeviceLoginWarning();
    }

    private void registerObservers(boolean register) {
        AuthServiceObserver service = NIMClient.getService(AuthServiceObserver.class);
        // true adds statusObserver and false removes it.
        service.observeOnlineStatus(statusObserver, register);
    }
}
