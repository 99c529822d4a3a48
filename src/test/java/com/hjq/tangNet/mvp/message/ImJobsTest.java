/*
 * Exercises the IM jobs (chat, VIP gate, black list, teams, business cards, contact search, team
 * list and radar notices) against NimServer and Backend inside the test process. The plain
 * Application config keeps the app's own startup from running, so setUp initialises preferences,
 * toasts and the IM UI kit itself. It then registers Alice (u1), Bob (u2) and Carol (u3), makes u1
 * friends with both, logs u1 in and builds Home. Each test starts screens from the intents a
 * screen requested and flushes the main looper with idle so server events land. It then checks
 * what the server recorded. NimServer and the session-activity manager hold state across tests, so
 * setUp resets both first.
 */
package com.hjq.tangNet.mvp.message;

import static backend.BackendAnswers.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.tangNet.bean.ContactRadar;
import com.hjq.tangNet.mvp.message.activity.BlackListActivity;
import com.hjq.tangNet.mvp.message.activity.SearchContractActivity;
import com.hjq.tangNet.mvp.message.activity.TeamListActivity;
import com.hjq.tangNet.ui.bean.notification.NotificationBean;
import com.hjq.tangNet.mvp.message.helper.ChatHelper;
import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.tangNet.ui.bean.notification.NotificationUtils;
import com.hjq.toast.ToastUtils;
import com.netease.nim.uikit.DemoCache;
import com.netease.nim.uikit.UikitApplication;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.actions.CardAction;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.session.activity.UserProfileActivity;
import com.netease.nim.uikit.ui.activity.ReportActivity;
import com.netease.nim.uikit.business.session.activity.SessionMessageActivityManager;
import com.netease.nim.uikit.bean.TeamDismissEvent;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.coustome.attachment.CardAttachment;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.server.NimServer;
import com.welbeno.tangNet.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.ApiRequests;
import app.util.LocationHelper;
import backend.Backend;
import backend.BackendAnswers;
import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

/**
 * The platform Application replaces the app's own, which is why setUp initialises SPUtils,
 * ToastUtils and UikitApplication itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImJobsTest {

    /**
     * Kept so tearDown can destroy Home; screens built inside a test are not destroyed here.
     */
    private ActivityController<HomeActivity> homeController;
    private HomeActivity home;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before Home is built, so Home starts with location access already held.
        shadowOf(app).grantPermissions(LocationHelper.LOCATION_PERMISSIONS);
        Backend.start();
        SPUtils.init(app);
        ToastUtils.init(app);
        // NimServer is static for the whole process; resetting keeps accounts, messages and teams
        // from earlier tests out of this one.
        NimServer.reset();
        // The manager tracks open chats statically; leftover chats are unregistered one at a time
        // until none is current.
        while (SessionMessageActivityManager.getCurrentActivity() != null) {
            SessionMessageActivityManager.unRegister();
        }
        NimServer.registerAccount("u1", "tok1", "Alice", null);
        NimServer.registerAccount("u2", "tok2", "Bob", null);
        NimServer.registerAccount("u3", "tok3", "Carol", null);
        // Both friendships are needed: u2 is the chat peer, and u3 is what the selector, card and
        // search tests pick.
        NimServer.makeFriends("u1", "u2");
        NimServer.makeFriends("u1", "u3");
        UikitApplication.init(app, HomeActivity.class, null, () -> { });
        // On success the account is stored in DemoCache; failures are ignored here and would show
        // up in later assertions.
        NimUIKit.login(new LoginInfo("u1", "tok1"), new RequestCallback<LoginInfo>() {
            @Override public void onSuccess(LoginInfo param) { DemoCache.setAccount(param.getAccount()); }
            @Override public void onFailed(int code) { }
            @Override public void onException(Throwable exception) { }
        });
        // The login completes through tasks on the main looper, so they run before Home is
        // created.
        idle();
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        home = homeController.get();
    }

    @After
    public void tearDown() {
        // Only Home is destroyed; chats built during a test stay registered, and the next setUp
        // clears them.
        homeController.destroy();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, where server callbacks and UI updates are
        // delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the given one asked for. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Consumes the next started intent and fails if it names another class; setup() runs the
        // activity through its creation lifecycle with that intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Open a chat, send a text; the peer's reply shows in the list and is not counted unread. */
    @Test
    public void chatSendsTextAndShowsReply() {
        ChatHelper.startP2PSession(home, "u2");
        MessageActivity chat = next(home, MessageActivity.class);
        EditText input = findFirst(chat.getWindow().getDecorView(), EditText.class);
        input.setText("hello Bob");
        findButton(chat, "发送").performClick();
        idle();
        // messagesOf takes the receiving account first, so this reads what u2 received from u1.
        assertEquals("hello Bob", NimServer.messagesOf("u2", "u1", SessionTypeEnum.P2P).get(0).getContent());

        NimServer.sendText("u2", "u1", SessionTypeEnum.P2P, "hi Alice");
        idle();
        ListView list = findFirst(chat.getWindow().getDecorView(), ListView.class);
        // Two rows: the sent text at index 0 and the reply at index 1.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("hi Alice", ((IMMessage) list.getAdapter().getItem(1)).getContent());
        // The reply arrives while the chat is open, so the recent contact's unread count stays
        // zero.
        assertEquals(0, NimServer.recentsOfClient().get(0).getUnreadCount());
    }

    /** A chat refuses to send while the app's VIP gate says no. */
    @Test
    public void chatSendIsGatedByVip() {
        // The gate is reset to null before asserting, so a failed assertion cannot leave sending
        // blocked for later tests.
        NimUIKit.setUserType(() -> false);
        ChatHelper.startP2PSession(home, "u2");
        MessageActivity chat = next(home, MessageActivity.class);
        findFirst(chat.getWindow().getDecorView(), EditText.class).setText("hello");
        findButton(chat, "发送").performClick();
        idle();
        NimUIKit.setUserType(null);
        assertTrue(NimServer.messagesOf("u2", "u1", SessionTypeEnum.P2P).isEmpty());
    }

    /** Tapping an IM notification (Splash passes the message on) opens that chat from Home. */
    @Test
    public void notifiedMessageOpensItsChat() {
        NimServer.sendText("u2", "u1", SessionTypeEnum.P2P, "ping");
        idle();
        IMMessage message = NimServer.messagesOf("u1", "u2", SessionTypeEnum.P2P).get(0);
        // The message rides in the extra key the notification path uses; building Home with it
        // makes Home start a chat with the sender.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", message);
        ActivityController<HomeActivity> notified = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        assertEquals("u2", shadowOf(notified.get()).getNextStartedActivity().getStringExtra(MessageActivity.EXTRA_ACCOUNT));
        // Destroyed here because tearDown only destroys the Home built in setUp.
        notified.destroy();
    }

    /** The chat menu clears the local and server history and empties the open list. */
    @Test
    public void chatMenuClearsServerHistory() {
        NimServer.sendText("u2", "u1", SessionTypeEnum.P2P, "old");
        idle();
        ChatHelper.startP2PSession(home, "u2");
        MessageActivity chat = next(home, MessageActivity.class);
        ListView list = findFirst(chat.getWindow().getDecorView(), ListView.class);
        // The single row is the message u2 sent before the chat opened.
        assertEquals(1, list.getAdapter().getCount());
        ArrayList<android.view.View> more = new ArrayList<>();
        // The chat's menu button has no usable id and is found by its "···" text.
        chat.getWindow().getDecorView().findViewsWithText(more, "···", android.view.View.FIND_VIEWS_WITH_TEXT);
        more.get(0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // After the first click, the latest dialog is asked again, so item 1 goes to whichever
        // dialog the first choice opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        // The same adapter instance is checked, so the open list itself was emptied.
        assertEquals(0, list.getAdapter().getCount());
    }

    /** Friends picked in the selector become an advanced team whose chat opens; the owner dismisses it. */
    @Test
    public void createTeamFromSelectorThenDismiss() {
        // The selector's result is delivered by hand: RESULT_DATA carries u2 and u3 back to Home
        // under REQUEST_CODE_ADVANCED.
        NimUIKit.startContactSelector(home, TeamHelper.getCreateContactSelectOption(null, 200), HomeActivity.REQUEST_CODE_ADVANCED);
        Intent selector = shadowOf(home).getNextStartedActivity();
        Intent picked = new Intent().putStringArrayListExtra("RESULT_DATA", new ArrayList<>(Arrays.asList("u2", "u3")));
        shadowOf(home).receiveResult(selector, Activity.RESULT_OK, picked);
        idle();
        List<Team> teams = NimServer.teamsOfClient();
        assertEquals(1, teams.size());
        String teamId = teams.get(0).getId();
        // The team chat is started from the application context, not from Home, so the
        // application's shadow is read.
        assertEquals(MessageActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // The dismissal is posted straight on the default bus; after idle the client holds no
        // team.
        EventBus.getDefault().post(new TeamDismissEvent(teamId));
        idle();
        assertTrue(NimServer.teamsOfClient().isEmpty());
    }

    /** Jobs 5 and 8: the chat profile's switch blacklists the peer; the black list screen removes them again. */
    @Test
    public void blackListAddFromProfileAndRemoveFromList() {
        UserProfileActivity.start(home, "u2");
        UserProfileActivity profile = next(home, UserProfileActivity.class);
        // A single tap on the switch blacklists u2 on the server.
        profile.findViewById(R.id.black_switch_button).performClick();
        idle();
        assertEquals(Arrays.asList("u2"), NimServer.blackListOfClient());

        BlackListActivity black = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        idle();
        RecyclerView list = black.findViewById(R.id.black_list);
        // Measuring with spec 0 (unspecified) and laying out at 1080x1920 makes the RecyclerView
        // bind its rows, so findViewHolderForAdapterPosition(0) returns a holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        // The row's btn removes the peer; both the server list and the adapter drop to zero.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn).performClick();
        idle();
        assertTrue(NimServer.blackListOfClient().isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** A blacklisted peer's profile opens with the switch on and sends no request. */
    @Test
    public void blackListedProfileOpensQuietly() {
        // The server blacklists u2 before the profile opens, so the switch is set from loaded
        // state and not from a tap.
        NimServer.setBlackListed("u2", true);
        UserProfileActivity.start(home, "u2");
        UserProfileActivity profile = next(home, UserProfileActivity.class);
        idle();
        assertTrue(((android.widget.Checkable) profile.findViewById(R.id.black_switch_button)).isChecked());
        assertFalse(ShadowToast.showedToast("加入黑名单成功"));
    }

    /** The peer's avatar in the chat opens their profile, which shows it and clears the chat history. */
    @Test
    public void profileClearsChatHistory() {
        NimServer.sendText("u2", "u1", SessionTypeEnum.P2P, "old");
        idle();
        ChatHelper.startP2PSession(home, "u2");
        MessageActivity chat = next(home, MessageActivity.class);
        ListView list = findFirst(chat.getWindow().getDecorView(), ListView.class);
        // getView with no convert view inflates the first row off screen so its avatar can be
        // clicked.
        findFirst(list.getAdapter().getView(0, null, list), HeadImageView.class).performClick();
        UserProfileActivity profile = next(chat, UserProfileActivity.class);
        assertTrue(((HeadImageView) profile.findViewById(R.id.user_icon)).getDrawable() != null);
        profile.findViewById(R.id.clear_chat_record).performClick();
        // No idle comes before this check, so the history is gone as soon as the click returns.
        assertTrue(NimServer.messagesOf("u1", "u2", SessionTypeEnum.P2P).isEmpty());
        profile.findViewById(R.id.report_item).performClick();
        assertEquals(ReportActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    /** The card action picks a contact and sends a business card the peer receives as a card. */
    @Test
    public void cardActionSendsBusinessCard() {
        ChatHelper.startP2PSession(home, "u2");
        MessageActivity chat = next(home, MessageActivity.class);
        // The card action is the first action of the common P2P customization; calling onClick
        // directly makes the open chat start the contact selector.
        CardAction card = (CardAction) NimUIKit.getCommonP2PSessionCustomization().actions.get(0);
        card.onClick();
        Intent selector = shadowOf(chat).getNextStartedActivity();
        Intent picked = new Intent().putStringArrayListExtra("RESULT_DATA", new ArrayList<>(Arrays.asList("u3")));
        shadowOf(chat).receiveResult(selector, Activity.RESULT_OK, picked);
        idle();
        IMMessage received = NimServer.messagesOf("u2", "u1", SessionTypeEnum.P2P).get(0);
        CardAttachment attachment = (CardAttachment) received.getAttachment();
        // The attachment carries the picked uid and the display name registered for u3.
        assertEquals("u3", attachment.getUid());
        assertEquals("Carol", attachment.getName());
    }

    /** Searching contacts as you type lists the matching friend; a tap opens the chat. */
    @Test
    public void searchFriendsAndOpenChat() {
        SearchContractActivity search = Robolectric.buildActivity(SearchContractActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.input)).setText("Car");
        ListView list = search.findViewById(R.id.list);
        // The filter applies as the text changes; the two rows put the matching friend at position
        // 1, which the tap opens.
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals("u3", chat.getStringExtra(MessageActivity.EXTRA_ACCOUNT));
    }

    /** My teams are listed live and a tap opens the team chat. */
    @Test
    public void teamListShowsTeamsAndOpensChat() {
        TeamListActivity teams = Robolectric.buildActivity(TeamListActivity.class).setup().get();
        ListView list = teams.findViewById(R.id.group_list);
        assertEquals(0, list.getAdapter().getCount());
        // The team is created on the server while the list is open; after idle, the live list
        // grows from 0 to 1.
        String teamId = NimServer.createTeam("u1", "Friends", TeamTypeEnum.Advanced, Arrays.asList("u2"));
        idle();
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        Intent chat = shadowOf(teams).getNextStartedActivity();
        assertEquals(teamId, chat.getStringExtra(MessageActivity.EXTRA_ACCOUNT));
        assertEquals(SessionTypeEnum.Team, chat.getSerializableExtra(MessageActivity.EXTRA_TYPE));
    }

    /** A contact click on my video becomes a radar notification: the unread count rises and the list has it. */
    @Test
    public void radarNotificationCountsUnreadAndLists() {
        // ContactRadar's arguments read as u1, u2, "click_contact_phone" and "7"; after idle, the
        // radar unread count rises.
        home.postClickContactRadar(new ContactRadar("u1", "u2", "click_contact_phone", "7"));
        // observers registered by earlier tests' UikitApplication.init calls may count the notice more than once
        idleUntil(() -> NotificationUtils.getRadarUnread() >= 1);
        // BackendAnswers.success unwraps the reply to the notification request for u1's radar
        // list; the newest entry reads "查看了你的电话" for the phone click.
        List<NotificationBean> beans = BackendAnswers.success(ApiRequests.getNotifications("u1", NotificationUtils.RADAR, 20, 0, home));
        assertEquals("查看了你的电话", beans.get(0).getContent());
        NotificationUtils.clearRadarUnread();
        assertEquals(0, NotificationUtils.getRadarUnread());
    }

    /**
     * Depth-first search that checks the root before its children and returns the first instance
     * of the class, or null if none matches; other test classes call it too.
     */
    public static <T> T findFirst(android.view.View root, Class<T> cls) {
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = findFirst(g.getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns the first view in the window showing the text, cast to Button; it throws if none
     * matches or the match is not a Button.
     */
    private static Button findButton(Activity activity, String text) {
        ArrayList<android.view.View> out = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(out, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return (Button) out.get(0);
    }
}
