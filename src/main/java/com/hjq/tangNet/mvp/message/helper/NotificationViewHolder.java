/*
 * Binds one system message row in the notification list. inflate looks up the views once and wires
 * agree, reject and long-press to the listener taken from NotificationAdapter; refresh then binds
 * the row to a message. The click lambdas read the message field when clicked, so a reused row
 * reports the message it currently shows.
 */
package com.hjq.tangNet.mvp.message.helper;

import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.welbeno.tangNet.R;
import com.netease.nim.uikit.common.adapter.TViewHolder;

/**
 * One system message: sender, what is asked, and agree/reject while it is still undecided;
 * afterwards the result.
 */
public class NotificationViewHolder extends TViewHolder {

    public interface NotificationActionListener {
        void onAgree(SystemMessage message);

        void onReject(SystemMessage message);

        void onLongPressed(SystemMessage message);
    }

    private HeadImageView head;
    private TextView name;
    private TextView content;
    private View agree;
    private View reject;
    private TextView result;
    private SystemMessage message;

    @Override
    protected int getResId() {
        return R.layout.item_system_notification;
    }

    @Override
    protected void inflate() {
        head = findView(R.id.user_head);
        name = findView(R.id.user_name);
        content = findView(R.id.content);
        agree = findView(R.id.agree);
        reject = findView(R.id.reject);
        result = findView(R.id.operator_result);
        // The cast requires this holder to be created by a NotificationAdapter; with any other
        // adapter it throws here.
        NotificationActionListener listener = ((NotificationAdapter) adapter).listener;
        agree.setOnClickListener(v -> listener.onAgree(message));
        reject.setOnClickListener(v -> listener.onReject(message));
        view.setOnLongClickListener(v -> {
            listener.onLongPressed(message);
            return true;
        });
    }

    @Override
    protected void refresh(Object item) {
        // Stored first so the click handlers set up in inflate act on this message.
        message = (SystemMessage) item;
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount());
        // Falls back to the raw account id when no user info or name is available.
        name.setText(info != null && info.getName() != null ? info.getName() : message.getFromAccount());
        head.loadAvatar(info != null ? info.getAvatar() : null);
        content.setText(describe(message));
        // Buttons are offered only for undecided friend requests, team invites and join
        // applications. Any other type, or a decided message, shows the result text instead.
        boolean open = message.getStatus() == SystemMessageStatus.init
                && (message.getType() == SystemMessageType.AddFriend || message.getType() == SystemMessageType.TeamInvite
                || message.getType() == SystemMessageType.ApplyJoinTeam);
        agree.setVisibility(open ? View.VISIBLE : View.GONE);
        reject.setVisibility(open ? View.VISIBLE : View.GONE);
        result.setVisibility(open ? View.GONE : View.VISIBLE);
        if (message.getStatus() == SystemMessageStatus.passed) {
            result.setText("已同意");
        } else if (message.getStatus() == SystemMessageStatus.declined) {
            result.setText("已拒绝");
        } else if (message.getStatus() == SystemMessageStatus.expired) {
            result.setText("已过期");
        } else {
            // Covers init status for types without buttons and any other status: the result view
            // is visible but empty.
            result.setText("");
        }
    }

    /**
     * For the three actionable types the text names the team by its target id; other types show
     * the message's own content.
     */
    private static String describe(SystemMessage message) {
        if (message.getType() == SystemMessageType.AddFriend) {
            return "请求添加你为好友";
        } else if (message.getType() == SystemMessageType.TeamInvite) {
            return "邀请你加入群 " + message.getTargetId();
        } else if (message.getType() == SystemMessageType.ApplyJoinTeam) {
            return "申请加入群 " + message.getTargetId();
        }
        return message.getContent();
    }
}
