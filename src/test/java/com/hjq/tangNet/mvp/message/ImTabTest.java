/*
 * Exercises the jobs reached from Home's message tab. setUp registers Alice (u1) and Bob (u2) as
 * friends, logs u1 into IM, builds Home and flushes the main looper twice so login and Home's
 * startup settle. Tests open the tab by its text and then check recent chats, system-message
 * friend requests, card rendering, the comment notification header, the VIP gate on team creation
 * and the contacts page. They read the started intents, NimServer's records and the static
 * counters in NotificationUtils and ReminderManager. NimServer and the session-activity manager
 * live as long as the process, so setUp resets them, and tests that set a session user clear it
 * again.
 */
package com.hjq.tangNet.mvp.message;

import static backend.BackendAnswers.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.mvp.message.activity.NotificationDetailActivity;
import com.hjq.tangNet.mvp.message.activity.TeamListActivity;
import com.hjq.tangNet.mvp.message.helper.NotificationActivity;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.bean.notification.NotificationUtils;
import com.hjq.tangNet.ui.activity.HomeActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.session.activity.SessionMessageActivityManager;
import com.netease.nim.uikit.coustome.attachment.CardAttachment;
import com.netease.nim.uikit.ui.reminder.ReminderItem;
import com.netease.nim.uikit.ui.reminder.ReminderManager;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.server.NimServer;
import com.welbeno.tangNet.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.util.LocationHelper;
import backend.Backend;
import backend.MessageEndpoints;

/** The jobs reached from Home's message tab, run through the app's own MyApplication (the message tab's screens read MyApplication). */
@RunWith(RobolectricTestRunner.class)
public class ImTabTest {

    private ActivityController<HomeActivity> homeController;
    private HomeActivity home;

    @Before
    public void setUp() {
        // Location permissions are granted before Home is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LocationHelper.LOCATION_PERMISSIONS);
        Backend.start();
        NimServer.reset();
        // Chats left registered by earlier tests are popped one at a time until none is current.
        while (SessionMessageActivityManager.getCurrentActivity() != null) {
            SessionMessageActivityManager.unRegister();
        }
        NimServer.registerAccount("u1", "tok1", "Alice", null);
        NimServer.registerAccount("u2", "tok2", "Bob", null);
        NimServer.makeFriends("u1", "u2");
        // The login callback does nothing here; success shows only through later assertions.
        NimUIKit.login(new LoginInfo("u1", "tok1"), new RequestCallback<LoginInfo>() {
            @Override public void onSuccess(LoginInfo param) { }
            @Override public void onFailed(int code) { }
            @Override public void onException(Throwable exception) { }
        });
        idle();
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        home = homeController.get();
        // The second idle lets tasks posted during Home's setup finish before a test starts.
        idle();
    }

    @After
    public void tearDown() {
        homeController.destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openMessageTab() {
        ArrayList<View> tabs = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(tabs, home.getString(R.string.im_message_tab), View.FIND_VIEWS_WITH_TEXT);
        // The tab text can match several views; the last match is the one clicked.
        tabs.get(tabs.size() - 1).performClick();
        idle();
    }

    /** A received message shows in the recent chats with its unread count, and a tap opens the chat. */
    @Test
    public void receivedMessageShowsInRecentChatsWithUnread() {
        openMessageTab();
        List<ReminderItem> badges = new ArrayList<>();
        // Collects every unread update; it is unregistered right after the message lands, and the
        // last entry holds the newest total, 1.
        ReminderManager.UnreadNumChangedCallback badge = badges::add;
        ReminderManager.getInstance().registerUnreadNumChangedCallback(badge);
        NimServer.sendText("u2", "u1", SessionTypeEnum.P2P, "hello");
        idle();
        ReminderManager.getInstance().unregisterUnreadNumChangedCallback(badge);
        assertEquals(1, badges.get(badges.size() - 1).getUnread());

        ListView recents = ImJobsTest.findFirst(home.findViewById(R.id.messages_fragment), ListView.class);
        // Header views come first in the list, so the header count is the position of the first
        // recent chat.
        int row = recents.getHeaderViewsCount();
        shadowOf(recents).performItemClick(row);
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u2", chat.getStringExtra(MessageActivity.EXTRA_ACCOUNT));
    }

    /** A friend request in the system messages is accepted; both become friends. */
    @Test
    public void friendRequestAccepted() {
        NimServer.registerAccount("u3", "tok3", "Carol", null);
        // u3 exists only in this test and sends u1 a friend request with the text "hi".
        NimServer.requestFriend("u3", "u1", "hi");
        idle();
        NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        idle();
        ListView list = notifications.findViewById(R.id.messageListView);
        list.measure(0, 0);
        // Laying the list out creates its rows, so getChildAt(0) is the first system message.
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("请求添加你为好友", ((TextView) row.findViewById(R.id.content)).getText().toString());
        row.findViewById(R.id.agree).performClick();
        idle();
        assertTrue(NimServer.friendsOfClient().contains("u3"));
        // Accepting marks the first system message as passed and adds u3 to the client's friends.
        assertEquals(SystemMessageStatus.passed, NimServer.systemMessagesOfClient(0, 10).get(0).getStatus());
    }

    /** A business card in a chat is drawn by the card holder with the card's name. */
    @Test
    public void cardMessageShowsInChat() {
        CardAttachment card = new CardAttachment();
        card.setUid("u3");
        card.setName("Carol");
        // u2 sends a custom message carrying the card before the chat opens, so it is the first
        // row.
        NimServer.sendCustom("u2", "u1", SessionTypeEnum.P2P, "给你分享了一张名片", card);
        idle();
        com.hjq.tangNet.mvp.message.helper.ChatHelper.startP2PSession(home, "u2");
        Intent intent = shadowOf(home).getNextStartedActivity();
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        ListView list = ImJobsTest.findFirst(chat.getWindow().getDecorView(), ListView.class);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The card row shows the card's name, Carol, rather than the sender's name.
        assertEquals("Carol", ((TextView) list.getChildAt(0).findViewById(R.id.user_name)).getText().toString());
    }

    /** A new comment notice counts in the notification header, whose row opens that type's list. */
    @Test
    public void commentNotificationHeaderAndDetail() {
        openMessageTab();
        // Clearing first makes the count measure this notice; it is read back after the wait, so
        // the header is compared with the actual total.
        NotificationUtils.clearCommonUnread();
        MessageEndpoints.notify("u1", MessageEndpoints.COMMENT, "u2", "评论了你的帖子", "page", "3", "/h5/post.html", "帖子", "");
        // screens left registered by other test classes may count the notice too
        idleUntil(() -> NotificationUtils.getCommonUnread() >= 1);
        int unread = NotificationUtils.getCommonUnread();
        RecyclerView header = ImJobsTest.findFirst(home.findViewById(R.id.messages_fragment), RecyclerView.class);
        header.measure(0, 0);
        // Layout creates the header's rows; the first row is the comment entry with its unread
        // label.
        header.layout(0, 0, 1080, 1920);
        assertEquals(String.valueOf(unread), ((TextView) header.getChildAt(0).findViewById(R.id.msg_label)).getText().toString());
        header.getChildAt(0).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first header row opens the detail list with type 1 and the unread count it showed.
        assertEquals(1, detail.getIntExtra("type", 0));
        assertEquals(unread, detail.getIntExtra("unreadCount", 0));
    }

    /** Creating a team from the "+" popup asks a non-member to buy VIP and opens the selector for a member. */
    @Test
    public void createTeamIsForMembers() {
        openMessageTab();
        View add = home.findViewById(R.id.add);
        add.performClick();
        // The "+" popup is reached through the application shadow's latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.team_create).performClick();
        // With no member in the session, the tap shows a dialog and starts nothing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        UserBean member = new UserBean();
        member.setUid("u1");
        member.setIs_vip(UserBean.IS_VIP);
        // A VIP user with uid u1 is put in the session, and the popup is opened again and its
        // latest instance tapped.
        UserSessionManager.getInstance().setUser(member);
        add.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.team_create).performClick();
        assertEquals(ContactSelectActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The session user is cleared so the member state does not reach later tests.
        UserSessionManager.getInstance().setUser(null);
    }

    /** The contacts page lists friends under its function row, whose team button works from the first tap. */
    @Test
    public void contactsPageTeamButtonOpensTeamList() {
        openMessageTab();
        // addressTv switches the tab to the contacts page before it is laid out.
        home.findViewById(R.id.addressTv).performClick();
        idle();
        ListView contacts = ImJobsTest.findFirst(home.findViewById(R.id.contact_fragment), ListView.class);
        contacts.measure(0, 0);
        contacts.layout(0, 0, 1080, 1920);
        // Two rows: the function row at position 0 and the one friend, u2.
        assertEquals(2, contacts.getAdapter().getCount());
        contacts.getChildAt(0).findViewById(R.id.team_btn).performClick();
        assertEquals(TeamListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
