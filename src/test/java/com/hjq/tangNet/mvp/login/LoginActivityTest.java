/*
 * Covers login and logout from the launch screen, with helpers from LoginTestSupport for opening,
 * following, typing, clicking and SMS codes. Each login test starts at SplashActivity, lets it
 * move to LoginActivity, registers an account on the backend and then logs in with the code it
 * receives. The tests check the session in UserSessionManager and toasts for refused input. Logout
 * is checked from the home screen to the login screen's tip dialog.
 */
package com.hjq.tangNet.mvp.login;

import static backend.BackendAnswers.idleUntil;
import static backend.BackendAnswers.png;
import static backend.BackendAnswers.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.tangNet.ui.activity.SplashActivity;
import com.hjq.tangNet.ui.bean.UserBean;
import com.welbeno.tangNet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends LoginTestSupport {

    /** The launch opens the login screen when nobody is logged in. */
    private LoginActivity launchToLogin() {
        SplashActivity splash = open(SplashActivity.class, null);
        // The splash moves on only after its delay, so one second of main-looper time passes
        // before following to login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return follow(splash, LoginActivity.class);
    }

    /** J3: phone + SMS code from the launch to Home; the session holds the user. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void phoneCodeLoginOpensHome() {
        LoginActivity login = launchToLogin();
        UserBean account = registerAccount(login, "15512300001");

        type(login, R.id.et_register_code, sendCode(login, "15512300001"));
        click(login, R.id.login);
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        png(follow(login, HomeActivity.class), "HomeAfterLogin");
        assertEquals(account.getUid(), UserSessionManager.getInstance().getUser().getUid());
        assertEquals("15512300001", UserSessionManager.getInstance().getUser().getPhone());
    }

    /** The title bar's 注册 lies on top where it shows: a finger's tap there opens registration. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tapOnRegisterOpensRegistration() {
        LoginActivity login = launchToLogin();
        png(login, "Login");
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // The first view whose text contains 注册 is taken as the title bar's button and tapped
        // where it is drawn.
        login.getWindow().getDecorView().findViewsWithText(found, "注册", android.view.View.FIND_VIEWS_WITH_TEXT);
        tap(login, found.get(0));
        follow(login, RegisterActivity.class);
    }

    /** A wrong code is refused with the server's message and nobody is logged in. */
    @Test
    public void wrongCodeIsRefused() {
        LoginActivity login = launchToLogin();
        registerAccount(login, "15512300002");

        // Whatever code was sent, this picks a different six-digit one: 111111 if the real code is
        // 000000, else 000000.
        String wrong = "000000".equals(sendCode(login, "15512300002")) ? "111111" : "000000";
        type(login, R.id.et_register_code, wrong);
        click(login, R.id.login);

        waitForToast("验证码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(UserSessionManager.getInstance().getUser());
    }

    /** An unknown phone can't log in, and a too short phone is caught before any request. */
    @Test
    public void unknownPhoneCannotLogIn() {
        LoginActivity login = launchToLogin();

        // "138" is too short, so the send button shows a toast, no SMS code is stored for it and
        // the button stays enabled.
        type(login, R.id.et_login_phone, "138");
        click(login, R.id.cv_register_countdown);
        waitForToast("请输入正确的手机号码");
        assertNull(Backend.smsCode("138"));
        assertTrue(login.findViewById(R.id.cv_register_countdown).isEnabled());

        // A code can be sent to an unregistered phone, but login then fails with the
        // not-registered message.
        type(login, R.id.et_register_code, sendCode(login, "15512300009"));
        click(login, R.id.login);
        waitForToast("该手机号未注册");
        assertNull(UserSessionManager.getInstance().getUser());
    }

    /** J4: logging out clears the session and the login screen shows why. */
    @Test
    public void logoutShowsTip() {
        LoginActivity first = launchToLogin();
        // The session is set directly, so HomeActivity opens as a logged-in user without going
        // through login.
        UserSessionManager.getInstance().setUser(registerAccount(first, "15512300003"));
        HomeActivity home = open(HomeActivity.class, null);

        UserSessionManager.getInstance().logout("您的账号已在其他设备登录", home);

        assertNull(UserSessionManager.getInstance().getUser());
        LoginActivity login = follow(home, LoginActivity.class);
        // The tip dialog shows after a short delay on the new login screen, so 300 ms are run
        // before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals("您的账号已在其他设备登录", ((TextView) tip.findViewById(R.id.message)).getText().toString());
        tip.findViewById(R.id.ok).performClick();
        // Confirming the tip closes only the dialog; the login screen stays open.
        assertFalse(tip.isShowing());
        assertFalse(login.isFinishing());
    }
}
