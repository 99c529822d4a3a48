// Stand-in for the NetEase NIM UIKit (never published): the chat screen of one P2P or team session — title with a menu
// of the app's options, the message list, an input with send and the app's input panel actions. Registers itself with
// the app's SessionMessageActivityManager while it lives. Sending asks the app's VIP gate (NimUIKit.setUserType) first.
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.listview.MessageListView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.server.NimServer;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends AppCompatActivity {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_TYPE = "type";

    private String sessionId;
    private SessionTypeEnum sessionType;
    private SessionCustomization customization;
    private final List<IMMessage> items = new ArrayList<>();
    private BaseMultiItemFetchLoadAdapter adapter;
    private MessageListView listView;
    private EditText input;

    public static void start(Context context, String sessionId, SessionTypeEnum type) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, sessionId);
        intent.putExtra(EXTRA_TYPE, type);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private final Observer<List<IMMessage>> incoming = messages -> {
        for (IMMessage m : messages) add(m);
    };

    /**
     * A status change for a message already in the list is dropped by the uuid check in add, so a
     * row keeps the status it arrived with; the UIKit's message list updates that row in place.
     */
    private final Observer<IMMessage> status = this::add;

    private final Observer<Team> teamRemoved = team -> {
        if (sessionType == SessionTypeEnum.Team && team.getId().equals(sessionId)) finish();
    };

    private final MessageListPanelHelper.LocalMessageObserver cleared = account -> {
        if (account.equals(sessionId)) {
            items.clear();
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_TYPE);
        customization = sessionType == SessionTypeEnum.Team ? NimUIKit.getCommonTeamSessionCustomization()
                : NimUIKit.getCommonP2PSessionCustomization();
        SessionMessageActivityManager.register(this);
        setContentView(buildView());
        if (customization != null && customization.actions != null) {
            for (BaseAction action : customization.actions) action.setContainer(this, sessionId, sessionType);
        }
        // History is read once and in full from NimServer, with no paging; the UIKit loads it page
        // by page through MsgService as the user scrolls up.
        items.addAll(NimServer.messagesOf(NimServer.currentAccount(), sessionId, sessionType));
        adapter.notifyDataSetChanged();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, true);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(status, true);
        NIMClient.getService(TeamServiceObserver.class).observeTeamRemove(teamRemoved, true);
        MessageListPanelHelper.getInstance().registerObserver(cleared, true);
    }

    private LinearLayout buildView() {
        int dp = (int) getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(12 * dp, 8 * dp, 12 * dp, 8 * dp);
        TextView title = new TextView(this);
        title.setTextSize(17);
        title.setText(titleOf());
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (customization != null && customization.buttons != null && !customization.buttons.isEmpty()) {
            TextView more = new TextView(this);
            more.setText("···");
            more.setOnClickListener(v -> {
                CustomAlertDialog dialog = new CustomAlertDialog(this);
                for (SessionCustomization.OptionsButton b : customization.buttons) {
                    dialog.addItem(b.title, () -> b.onClick(this, v, sessionId));
                }
                dialog.show();
            });
            bar.addView(more);
        }
        root.addView(bar);

        listView = new MessageListView(this);
        adapter = new BaseMultiItemFetchLoadAdapter(this, items);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout panel = new LinearLayout(this);
        panel.setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(this);
        panel.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (customization != null && customization.actions != null && !customization.actions.isEmpty()) {
            Button plus = new Button(this);
            plus.setText("+");
            plus.setOnClickListener(v -> showActions());
            panel.addView(plus);
        }
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> sendText());
        panel.addView(send);
        root.addView(panel);
        return root;
    }

    private String titleOf() {
        if (sessionType == SessionTypeEnum.Team) {
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(sessionId);
            return team != null && team.getName() != null ? team.getName() : sessionId;
        }
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(sessionId);
        return info != null && info.getName() != null ? info.getName() : sessionId;
    }

    /** The app's VIP gate: chatting is for members only. */
    private boolean allowed() {
        return NimUIKit.getUserType() == null || NimUIKit.getUserType().isVip();
    }

    private void sendText() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || !allowed()) return;
        IMMessage message = MessageBuilder.createTextMessage(sessionId, sessionType, text);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                input.setText("");
            }

            @Override
            public void onFailed(int code) {
                android.widget.Toast.makeText(MessageActivity.this, "发送失败 " + code, android.widget.Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    private void showActions() {
        if (!allowed()) return;
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        for (BaseAction action : customization.actions) {
            dialog.addItem(getString(action.getTitleId()), action::onClick);
        }
        dialog.show();
    }

    private void add(IMMessage m) {
        if (!m.getSessionId().equals(sessionId) || m.getSessionType() != sessionType) return;
        for (IMMessage old : items) {
            if (old.getUuid().equals(m.getUuid())) return;
        }
        items.add(m);
        adapter.notifyDataSetChanged();
        listView.setSelection(items.size() - 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (customization != null && customization.actions != null) {
            for (BaseAction action : customization.actions) action.setContainer(this, sessionId, sessionType);
        }
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (customization != null && customization.actions != null) {
            for (BaseAction action : customization.actions) action.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, false);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(status, false);
        NIMClient.getService(TeamServiceObserver.class).observeTeamRemove(teamRemoved, false);
        MessageListPanelHelper.getInstance().registerObserver(cleared, false);
        SessionMessageActivityManager.unRegister();
        super.onDestroy();
    }
}
