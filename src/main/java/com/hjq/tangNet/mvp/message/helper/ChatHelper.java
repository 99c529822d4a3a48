/*
 * Wires the IM UI kit's chat screens into the app and reacts to app events about chats. init
 * registers the customizations for each session type (a card input action and option buttons), the
 * avatar listener, the revoke filter and the view holders for four custom attachment types. It
 * then registers the single instance with the default EventBus. Two subscribers run on the main
 * thread: one creates a team from the picked accounts and opens its chat, the other opens a user's
 * page. Both get their Context from current(), which prefers the chat activity on top.
 */
package com.hjq.tangNet.mvp.message.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.netease.nim.uikit.DemoCache;
import com.hjq.tangNet.mvp.user.UserInfoActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.OpenUserDetailEvent;
import com.netease.nim.uikit.coustome.attachment.CardAttachment;
import com.netease.nim.uikit.coustome.attachment.WebPostAttachment;
import com.netease.nim.uikit.coustome.attachment.WebShopAttachment;
import com.netease.nim.uikit.coustome.attachment.WebVideoAttachment;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.bean.TeamDismissEvent;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.CardAction;
import com.netease.nim.uikit.business.session.activity.SessionMessageActivityManager;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.ui.popupmenu.PopupMenuItem;
import com.netease.nim.uikit.coustome.team.CreateTeamEvent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Opens IM chats (with one user, whose uid is the IM account, or with a team), sets up what the
 * chat screens show (card holders, input actions, menu, avatar taps) and creates teams.
 */
public final class ChatHelper {

    private static final ChatHelper instance = new ChatHelper();

    private ChatHelper() {
    }

    /**
     * Opens a one-to-one chat; account is the peer's IM account, which here is the user's uid.
     */
    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    public static void startTeamSession(Context context, String teamId) {
        NimUIKit.startTeamSession(context, teamId);
    }

    /**
     * Registers the chat screens' actions and menus, the avatar listener and the revoke filter,
     * and subscribes to team creation.
     */
    public static void init() {
        // Both session types share one builder; the Team customization differs only by the extra
        // dismiss button.
        NimUIKit.setCommonP2PSessionCustomization(customization(SessionTypeEnum.P2P));
        NimUIKit.setCommonTeamSessionCustomization(customization(SessionTypeEnum.Team));
        NimUIKit.setSessionListener(new SessionAvatarEventListener());
        NimUIKit.setMsgRevokeFilter(new SelfRevokeMessageFilter());
        // Each custom attachment class is mapped to the view holder that draws it in the message
        // list.
        NimUIKit.registerMsgItemViewHolder(CardAttachment.class, CardMessageViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(WebVideoAttachment.class, VideoCardViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(WebShopAttachment.class, ShopCardViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(WebPostAttachment.class, WebPostViewHolder.class);
        // The isRegistered check lets init run more than once, because EventBus throws when the
        // same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(instance)) {
            EventBus.getDefault().register(instance);
        }
    }

    /**
     * Builds the option set for one session type: the card action in the input panel and a
     * clear-history button. For teams it adds a dismiss button, which only posts TeamDismissEvent
     * with the session id for a subscriber elsewhere to act on.
     */
    private static SessionCustomization customization(final SessionTypeEnum type) {
        SessionCustomization customization = new SessionCustomization();
        customization.actions = new ArrayList<BaseAction>();
        customization.actions.add(new CardAction());
        customization.buttons = new ArrayList<>();
        SessionCustomization.OptionsButton clear = new SessionCustomization.OptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId) {
                // The menu item carries the button title, session id and session type, which the
                // clear listeners receive so they know which conversation to clear.
                showClearHistoryMenu(context, new PopupMenuItem(0, title, sessionId, type));
            }
        };
        clear.title = "清空聊天记录";
        customization.buttons.add(clear);
        if (type == SessionTypeEnum.Team) {
            SessionCustomization.OptionsButton dismiss = new SessionCustomization.OptionsButton() {
                @Override
                public void onClick(Context context, View view, String sessionId) {
                    EventBus.getDefault().post(new TeamDismissEvent(sessionId));
                }
            };
            dismiss.title = "解散该群";
            customization.buttons.add(dismiss);
        }
        return customization;
    }

    /**
     * Shows a list dialog with three ways to clear plus cancel. Only the local clear asks for
     * confirmation first; the two server-side options act at once through their listeners.
     */
    private static void showClearHistoryMenu(Context context, PopupMenuItem item) {
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setTitle(item.getTitle());
        dialog.addItem("清空本地聊天记录", () -> EasyAlertDialogHelper.createOkCancelDiolag(context, null,
                "确定要清空吗？", "确定", "取消", true, new ClearChattingHistoryDialogListener(item)).show());
        dialog.addItem("清空本地和服务器聊天记录", new ClearServerHistoryClickListener(item));
        dialog.addItem("清空服务器记录（不漫游）", new ClearServerHistoryNoRoamingListener(item));
        dialog.addItem("取消", new EmptyClickListener());
        dialog.show();
    }

    /**
     * Creates an advanced team with the picked friends (they get invitations) and opens its chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createTeam(CreateTeamEvent event) {
        // Resolved before the request, so the callbacks toast into, and open the chat from, the
        // screen that was on top when the event arrived.
        final Context context = current();
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        // The default name counts the picked accounts plus the creator: picking 3 friends gives a
        // name with 4.
        fields.put(TeamFieldEnum.Name, "群聊(" + (event.getAccounts().size() + 1) + ")");
        // Creates an advanced team with the picked accounts as invitees; the result arrives later
        // in the callback below.
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", event.getAccounts())
                .setCallback(new RequestCallback<CreateTeamResult>() {
                    @Override
                    public void onSuccess(CreateTeamResult result) {
                        Toast.makeText(context, "创建群成功", Toast.LENGTH_SHORT).show();
                        // On success the new team's id is used to open its chat straight away.
                        startTeamSession(context, result.getTeam().getId());
                    }

                    @Override
                    public void onFailed(int code) {
                        // The failure code is added to the toast; an exception shows the same
                        // message without a code.
                        Toast.makeText(context, "创建群失败 " + code, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Toast.makeText(context, "创建群失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The profile's home-page entry: opens the member's page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createTeam(OpenUserDetailEvent event) {
        // EventBus picks handlers by parameter type, so this overload gets only
        // OpenUserDetailEvent and the team-creating one only CreateTeamEvent.
        UserInfoActivity.show(current(), event.getUid());
    }

    /** The chat screen on top, else the application. */
    private static Context current() {
        // When no chat activity is tracked, the context cached in DemoCache is used instead.
        Activity top = SessionMessageActivityManager.getCurrentActivity();
        return top != null ? top : DemoCache.getContext();
    }
}
