/*
 * Lists the IM SDK's system messages, reading them from the local store in pages of 100 and
 * putting messages that arrive through a registered observer at the top while the screen is open.
 * The offset field counts stored rows already consumed, so each page starts where the last one
 * ended, and loadedMessageIds stops paging from adding a row twice. Agree and reject go to the
 * team or friend service with an AddFriendRequestCallback. The package-visible setMessageStatus,
 * onProcessFailed and sendTipMessage update the stored status and the affected row.
 */
package com.hjq.tangNet.mvp.message.helper;

import android.os.Build;
import android.view.Gravity;
import android.view.View;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.widget.dialog.CustomDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.listview.AutoRefreshListView;
import com.netease.nim.uikit.common.ui.listview.ListViewUtil;
import com.netease.nim.uikit.common.ui.listview.MessageListView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NotificationActivity extends MyActivity implements AutoRefreshListView.OnRefreshListener, TAdapterDelegate, NotificationViewHolder.NotificationActionListener {
    private static final boolean DEBUG_MODE = false;
    private static final int PAGE_SIZE = 100;
    NotificationAdapter adapter;
    private boolean firstLoad = true;
    private Set<String> isLoadedUserInfo = new HashSet();
    MessageListView listView;
    /**
     * Ids of every message loadMessages has taken in; isDuplicateMessage checks and fills this
     * set.
     */
    private Set<Long> loadedMessageIds = new HashSet();
    /**
     * Rows handed to the adapter in initAdapter. Every change here is followed by refresh() so the
     * list redraws.
     */
    private List<SystemMessage> messages = new ArrayList();
    /**
     * Start position of the next store query. Live arrivals add one, and deleting a listed row
     * subtracts one.
     */
    private int offset = 0;
    CustomDialog bottomDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // The dialog is rebuilt on every right click. Cancel only closes it, while clear uses
        // DismissAndRefreshClickListener.
        bottomDialog = new CustomDialog.Builder(this).setGravity(Gravity.BOTTOM).setSize(-1, -2).setLayoutId(R.layout.dialog_bottom_notification).setMargins(0, 0, 0, 0).setOnClickListener(R.id.cancel, new DismissClickListener(this)).setOnClickListener(R.id.clear, new DismissAndRefreshClickListener(this)).create();
        bottomDialog.show();
    }

    @Override
    protected void initView() {
        // The list view takes the adapter built first, and loadMessages uses the list view, so
        // these calls must keep this order. Live updates start only after the first page is in.
        initAdapter();
        initListView();
        loadMessages();
        observeSystemMessages(true);
    }

    private void initAdapter() {
        this.adapter = new NotificationAdapter(this, this.messages, this, this);
    }

    private void initListView() {
        this.listView = (MessageListView) findViewById(R.id.messageListView);
        // Mode END pairs with onRefreshFromEnd below, which loads the next page;
        // onRefreshFromStart does nothing.
        this.listView.setMode(AutoRefreshListView.Mode.END);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            this.listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        this.listView.setAdapter(this.adapter);
        this.listView.setOnRefreshListener(this);
    }

    final void refresh() {
        // Posts a NotifyDataSetChangedRunnable to the UI thread, so any observer or callback
        // thread may call this.
        runOnUiThread(new NotifyDataSetChangedRunnable(this));
    }

    public void loadMessages() {
        this.listView.onRefreshStart(AutoRefreshListView.Mode.END);
        boolean remain = true;
        int loadCount = 0;
        List<String> needLoadUserInfoList = new ArrayList(100);
        // Queries 100 rows at a time from offset until 100 new rows are taken or a query returns
        // fewer than 100, which means the store has no more. The Block query returns its rows
        // directly, so the loop runs on the calling thread.
        while (remain) {
            List<SystemMessage> loadedMessages = NIMClient.getService(SystemMessageService.class).querySystemMessagesBlock(this.offset, 100);
            this.offset += loadedMessages.size();
            remain = loadedMessages.size() >= 100;
            int count = 0;
            for (SystemMessage message : loadedMessages) {
                if (!isDuplicateMessage(message) && !isFiltered(message)) {
                    this.messages.add(message);
                    count++;
                    if (!needLoadUserInfoList.contains(message.getFromAccount())) {
                        needLoadUserInfoList.add(message.getFromAccount());
                    }
                    loadCount++;
                    if (loadCount >= 100) {
                        break;
                    }
                }
            }
            // Example: the first query returns 100 rows, 5 of them already listed, so 95 are taken
            // and offset becomes 100. The second query takes 5 more, loadCount hits 100 and the
            // loop breaks, and offset goes 200 - 100 + 5 = 105.
            if (loadCount >= 100) {
                // keep the offset right after the last message actually taken
                this.offset -= loadedMessages.size();
                this.offset += count;
                remain = false;
            }
        }
        refresh();
        if (this.firstLoad) {
            this.firstLoad = false;
            ListViewUtil.scrollToPosition(this.listView, 0, 0);
        }
        // Reports the rows added against the page size of 100, ending the list's loading state.
        this.listView.onRefreshComplete(loadCount, 100, true);
        // Sender profiles are requested after the list is drawn, only for accounts with nothing
        // cached.
        fetchMissingUserInfo(needLoadUserInfoList);
    }

    private boolean isDuplicateMessage(SystemMessage message) {
        // The id is recorded on first sight, so a later call for the same message returns true and
        // loadMessages adds each id at most once.
        if (this.loadedMessageIds.contains(Long.valueOf(message.getMessageId()))) {
            return true;
        }
        this.loadedMessageIds.add(Long.valueOf(message.getMessageId()));
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the observer that initView registered, so no message reaches this activity
        // after it is destroyed.
        observeSystemMessages(false);
    }

    private void onNewMessage(SystemMessage message) {
        if (isFiltered(message)) {
            SystemMessage addFriendMessage = null;
            for (SystemMessage candidate : this.messages) {
                if (candidate.getFromAccount().equals(message.getFromAccount()) && candidate.getType() == SystemMessageType.AddFriend) {
                    AddFriendNotify attachData = (AddFriendNotify) candidate.getAttachObject();
                    if (attachData != null && attachData.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
                        addFriendMessage = candidate;
                        break;
                    }
                }
            }
            if (addFriendMessage != null) {
                this.messages.remove(addFriendMessage);
            }
        }
        // Each live arrival counts as one more consumed row and goes to index 0, so live messages
        // sit above paged ones.
        this.offset++;
        this.messages.add(0, message);
        message.getCustomInfo();
        message.getContent();
        refresh();
        List<String> temp = new ArrayList(1);
        temp.add(message.getFromAccount());
        fetchMissingUserInfo(temp);
    }

    private boolean isFiltered(SystemMessage message) {
        return false;
    }

    final void clearAll() {
        // Clears every stored system message and the SDK's unread count, then empties the
        // in-memory list and redraws it.
        NIMClient.getService(SystemMessageService.class).clearSystemMessages();
        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
        this.messages.clear();
        refresh();
    }

    private void showDeleteDialog(SystemMessage info) {
        CustomAlertDialog alertDialog = new CustomAlertDialog(this);
        alertDialog.setTitle("删除提示");
        alertDialog.addItem("删除该条系统消息?", new DeleteMessageClickListener(this, info));
        alertDialog.show();
    }

    void deleteMessage(SystemMessage message) {
        NIMClient.getService(SystemMessageService.class).deleteSystemMessage(message.getMessageId());
        // offset shrinks only when the message was listed, because only listed rows were counted
        // in it.
        if (this.messages.remove(message)) {
            this.offset--;
        }
        refresh();
        toast("删除成功");
    }

    private void refreshMessageItem(SystemMessage message) {
        long messageId = message.getMessageId();
        int i = 0;
        // Matches by message id rather than object identity, so another SystemMessage instance
        // with the same id still finds its row. i ends as -1 when nothing matches, and then no row
        // is redrawn. Example: ids [9, 7, 4] and id 7 give i = 1.
        while (true) {
            if (i >= this.messages.size()) {
                i = -1;
                break;
            }
            if (messageId == this.messages.get(i).getMessageId()) {
                break;
            }
            i++;
        }
        if (i < 0) {
            return;
        }
        runOnUiThread(new UpdateItemViewRunnable(this, i, message));
    }

    private void fetchUserInfo(List<String> missingsId) {
        NimUIKit.getUserInfoProvider().getUserInfoAsync(missingsId, new UserInfoLoadCallback(this));
    }

    private void fetchMissingUserInfo(List<String> temp) {
        List<String> missingsId = new ArrayList();
        for (String account : temp) {
            // Collects accounts for which the provider's getUserInfo returns null. The async
            // request is made only if at least one is collected.
            if (NimUIKit.getUserInfoProvider().getUserInfo(account) == null) {
                missingsId.add(account);
            }
        }
        if (!missingsId.isEmpty()) {
            fetchUserInfo(missingsId);
        }
    }

    @Override
    public void onRefreshFromStart() {
    }

    @Override
    public void onRefreshFromEnd() {
        loadMessages();
    }

    @Override
    public boolean enabled(int position) {
        // Returning false for every position means no row is clickable as a whole. Agree, reject
        // and long press arrive through the action listener methods below.
        return false;
    }

    @Override
    public void onAgree(SystemMessage message) {
        respondToMessage(message, true);
    }

    @Override
    public void onReject(SystemMessage message) {
        respondToMessage(message, false);
    }

    private void respondToMessage(SystemMessage message, boolean agree) {
        AddFriendRequestCallback callback = new AddFriendRequestCallback(this, agree, message);
        // TeamInvite and ApplyJoinTeam pass the target id as the team and the sender as inviter or
        // applicant, and decline with an empty reason. AddFriend sends the agree flag as is. Any
        // other type sends nothing, so the callback never fires.
        if (message.getType() == SystemMessageType.TeamInvite) {
            if (agree) {
                NIMClient.getService(TeamService.class).acceptInvite(message.getTargetId(), message.getFromAccount()).setCallback(callback);
            } else {
                NIMClient.getService(TeamService.class).declineInvite(message.getTargetId(), message.getFromAccount(), "").setCallback(callback);
            }
        } else if (message.getType() == SystemMessageType.ApplyJoinTeam) {
            if (agree) {
                NIMClient.getService(TeamService.class).passApply(message.getTargetId(), message.getFromAccount()).setCallback(callback);
            } else {
                NIMClient.getService(TeamService.class).rejectApply(message.getTargetId(), message.getFromAccount(), "").setCallback(callback);
            }
        } else if (message.getType() == SystemMessageType.AddFriend) {
            NIMClient.getService(FriendService.class).ackAddFriendRequest(message.getFromAccount(), agree).setCallback(callback);
        }
    }

    @Override
    public void onLongPressed(SystemMessage message) {
        showDeleteDialog(message);
    }

    void sendTipMessage(String content, Map<String, Object> resultMap) {
        // Builds a tip message with content as the first argument and turns off unread counting
        // for it. It is marked successful and saved to the local store with notify set, not sent.
        IMMessage msg = MessageBuilder.createTipMessage(content, SessionTypeEnum.P2P);
        msg.setRemoteExtension(resultMap);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        msg.setConfig(config);
        msg.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).saveMessageToLocal(msg, true);
    }

    void setMessageStatus(boolean agree, SystemMessage message) {
        // Agree maps to passed and anything else to declined. The status is written to the store
        // and to this object before its row is redrawn.
        SystemMessageStatus status = SystemMessageStatus.passed;
        if (!agree) {
            status = SystemMessageStatus.declined;
        }
        NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(message.getMessageId(), status);
        message.setStatus(status);
        refreshMessageItem(message);
    }

    void onProcessFailed(int code, SystemMessage message) {
        toast("发送失败");
        // Code 408 leaves the status as it was. Any other failure code marks the message expired
        // in the store and on screen.
        if (code != 408) {
            SystemMessageStatus status = SystemMessageStatus.expired;
            NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(message.getMessageId(), status);
            message.setStatus(status);
            refreshMessageItem(message);
        }
    }

    private void observeSystemMessages(boolean register) {
        // True registers and false removes the same messageObserver instance, so the two calls
        // match.
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(this.messageObserver, register);
    }

    /**
     * As a field initializer it exists before initView registers it. Each received system message
     * goes to onNewMessage.
     */
    Observer<SystemMessage> messageObserver = new Observer<SystemMessage>() {
        @Override
        public void onEvent(SystemMessage message) {
            NotificationActivity.this.onNewMessage(message);
        }
    };

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return NotificationViewHolder.class;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting on both resume and stop clears the unread count for messages that arrived
        // while the screen was visible.
        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
    }

    @Override
    protected void onStop() {
        super.onStop();
        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
    }
}
