/*
 * Runs SplashActivity and GuidePageActivity through the start-up routes: consent accepted, consent
 * declined, the guide's last page, and a stored-session launch that carries an IM notification.
 * setUp starts the backend and resets the preferences and session that outlive a test. Each test
 * then sets its own state by granting permissions or writing the spl_agree, isFirstTime and
 * user_bean keys. Virtual time is advanced with idle, so delayed navigation has run before the
 * started intent is read.
 */
package com.hjq.tangNet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.tangNet.mvp.login.LoginActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import backend.Backend;
import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

/** The program's start: consent, permissions, the first-run guide and the route to login or home. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private Application app;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // the preferences and the session live as long as the process: start each launch afresh
        SPUtils.getInstance().clear();
        UserSessionManager.getInstance().setUser(null);
    }

    private void grantPermissions() {
        // Grants the storage, location and audio permissions; tests that skip this call run with
        // them not granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Moves the main looper's clock forward by millis and runs everything due by then, so
     * postDelayed work with a shorter delay has fired.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The first launch asks for consent; agreeing (permissions granted) goes on to the guide. */
    @Test
    public void firstLaunchConsentAgreeOpensGuide() {
        grantPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The consent dialog appears during setup, so the newest dialog is the one to click.
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 300 ms of virtual time lets the move past the splash, triggered by the click, run.
        idle(300);
        assertTrue(SPUtils.getInstance().getBoolean("spl_agree", false));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Declining the consent closes the app. */
    @Test
    public void declineClosesApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertTrue(splash.isFinishing());
        // getBoolean falls back to false when the key is absent, so this shows declining stored no
        // agreement.
        assertFalse(SPUtils.getInstance().getBoolean("spl_agree", false));
    }

    /** The guide's pages swipe; only the last one shows the label and a tap there goes to login. */
    @Test
    public void guideLastPageGoesToLogin() {
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        // The banner's first child is its page list. It must be measured and laid out before any
        // page views exist to click.
        RecyclerView pages = (RecyclerView) guide.convenientBanner.getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 480, 800);
        idle(10);
        assertEquals(View.GONE, guide.login.getVisibility());
        pages.getChildAt(0).performClick();
        // A tap on page 0 starts nothing, in contrast with the tap on the last page below.
        assertEquals(null, shadowOf(guide).getNextStartedActivity());
        // scrollToPosition only records the target; the next layout call moves the list, so
        // position 2, the last page here, gets a view holder. The label updates after idling.
        pages.scrollToPosition(2);
        pages.layout(0, 0, 480, 800);
        idle(10);
        assertEquals(View.VISIBLE, guide.login.getVisibility());
        pages.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** With stored consent and a logged-in user, home opens and a single IM notification is handed on. */
    @Test
    public void loggedInLaunchOpensHomeWithNotification() {
        grantPermissions();
        SPUtils.getInstance().put("spl_agree", true);
        // With isFirstTime false and a user stored as JSON in user_bean, the route is expected to
        // lead to home rather than to the guide or login.
        SPUtils.getInstance().put("isFirstTime", false);
        SPUtils.getInstance().put("user_bean", "{\"uid\":\"u9\",\"nick_name\":\"Lan\",\"yunxin_token\":\"t9\"}");
        ArrayList<IMMessage> messages = new ArrayList<>();
        messages.add(MessageBuilder.createTextMessage("u8", SessionTypeEnum.P2P, "hi"));
        // Models a launch from a notification: a list holding one P2P text message goes under this
        // key.
        Intent launch = new Intent(app, SplashActivity.class).putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // 1100 ms of virtual time runs any delayed start-up work that falls due within that span.
        idle(1100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Home receives a single IMMessage rather than the list, under the same key, so the extra
        // is read back as a Serializable and cast.
        IMMessage handed = (IMMessage) next.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        assertNotNull(handed);
        assertEquals("u8", handed.getSessionId());
    }
}
