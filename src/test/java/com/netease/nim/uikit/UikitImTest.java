/*
 * Tests NimUIKit login and incoming messages against NimServer. setUp resets NimServer and
 * registers u1 (token tok1, "Alice") and u2 (tok2, "Bob"). It then initialises UikitApplication
 * with a callback that records "init", so every expected results string starts with it. login
 * sends a login and then idles the main looper, so its outcome is already in results when the
 * assertions run.
 */
package com.netease.nim.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.server.NimServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UikitImTest {
    /**
     * Outcomes in the order they arrive: "init", then "ok <account>", "failed <code>" or
     * "exception" for each login.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        // Resetting before registering means each test sees only the two accounts below.
        NimServer.reset();
        NimServer.registerAccount("u1", "tok1", "Alice", null);
        NimServer.registerAccount("u2", "tok2", "Bob", null);
        // The last argument is the init callback; it is why "[init, ..." leads every expected
        // list.
        UikitApplication.init(RuntimeEnvironment.getApplication(), Application.class, null, () -> results.add("init"));
    }

    private void login(String account, String token) {
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override public void onSuccess(LoginInfo param) { results.add("ok " + param.getAccount()); }
            @Override public void onFailed(int code) { results.add("failed " + code); }
            @Override public void onException(Throwable exception) { results.add("exception"); }
        });
        // Idling lets the callbacks posted to the main looper run, so results is complete when
        // login returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginWithRegisteredAccountSucceeds() {
        login("u1", "tok1");
        assertEquals("[init, ok u1]", results.toString());
        assertEquals("u1", NimUIKit.getAccount());
        assertEquals("Alice", NimUIKit.getUserInfoProvider().getUserInfo("u1").getName());
    }

    @Test
    public void loginWithWrongTokenOrUnknownAccountFails() {
        login("u1", "nope");
        login("ghost", "tok1");
        // A wrong token and an unknown account are expected to give the same code, 302, so a
        // caller cannot tell the two apart.
        assertEquals("[init, failed 302, failed 302]", results.toString());
    }

    @Test
    public void messageReachesObserverAndCountsUnread() {
        login("u1", "tok1");
        List<IMMessage> received = new ArrayList<>();
        List<RecentContact> recents = new ArrayList<>();
        Observer<List<IMMessage>> onMessages = received::addAll;
        Observer<List<RecentContact>> onRecents = recents::addAll;
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(onMessages, true);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(onRecents, true);

        NimServer.sendText("u2", "u1", SessionTypeEnum.P2P, "hi");
        NimServer.sendText("u2", "u1", SessionTypeEnum.P2P, "there");
        // The observers are expected to have received nothing until this idle runs the queued
        // deliveries.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, received.size());
        assertEquals("there", received.get(1).getContent());
        // The newest recent-contact update carries the running unread count for u2: 2 after the
        // two texts.
        RecentContact last = recents.get(recents.size() - 1);
        assertEquals("u2", last.getContactId());
        assertEquals(2, last.getUnreadCount());
        assertEquals(2, NIMClient.getService(MsgService.class).getTotalUnreadCount());

        // opening the chat clears the unread count
        NIMClient.getService(MsgService.class).setChattingAccount("u2", SessionTypeEnum.P2P);
        // Opening the chat with u2 is expected to drop the total unread count from 2 to 0.
        assertTrue(NIMClient.getService(MsgService.class).getTotalUnreadCount() == 0);
    }
}
