package com.hjq.tangNet.mvp.login;

import static backend.BackendAnswers.idleUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.hjq.tangNet.ui.bean.UserBean;
import com.welbeno.tangNet.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.BackendAnswers;
import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

/** What the login tests share: each starts the program fresh and closes its screens; waiting for replies, following started screens. */
public abstract class LoginTestSupport {

    /** A fresh install whose launch passed consent, guide and permissions; the backend replacement runs; nobody is logged in. */
    @Before
    public void startProgram() {
        Backend.start();
        // SPUtils keeps its preferences objects for the whole process; a fresh install starts empty
        SPUtils.getInstance().clear();
        SPUtils.getInstance().put("spl_agree", true);
        SPUtils.getInstance().put("isFirstTime", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO);
        UserSessionManager.getInstance().setUser(null);
    }

    static void waitForToast(String text) {
        idleUntil(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Types the phone, asks for the code (the server sends it) and returns the code sent. */
    static String sendCode(Activity activity, String phone) {
        type(activity, R.id.et_login_phone, phone);
        click(activity, R.id.cv_register_countdown);
        waitForToast("验证码已发送");
        return Backend.smsCode(phone);
    }

    /** Opens the screen that `from` started last, as Android would. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A follow(Activity from, Class<A> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started from " + from, intent != null);
        assertTrue("started " + intent, intent.getComponent() != null);
        assertTrue("started " + intent.getComponent(), expected.getName().equals(intent.getComponent().getClassName()));
        return open(expected, intent);
    }

    private static final java.util.List<ActivityController<?>> OPEN = new java.util.ArrayList<>();

    /** Starts a screen; closeAll ends it after the test, so its bus subscriptions don't reach later tests. */
    static <A extends Activity> A open(Class<A> cls, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent);
        OPEN.add(controller);
        return controller.setup().get();
    }

    /** Ends the test's screens and leaves no stored state (SPUtils and the session live as long as the process). */
    @After
    public void closeAll() {
        for (ActivityController<?> controller : OPEN) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        OPEN.clear();
        SPUtils.getInstance().clear();
        UserSessionManager.getInstance().setUser(null);
    }

    /** Lays a list out so its rows exist, as on screen. */
    static void layOut(android.view.View view) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Clicks the view showing this text (title bar buttons have no id). */
    static void clickText(android.view.View root, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no view shows " + text, !found.isEmpty());
        found.get(0).performClick();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        assertTrue("disabled: " + activity.getResources().getResourceEntryName(id), activity.findViewById(id).isEnabled());
        activity.findViewById(id).performClick();
    }

    /** A registered account, made through the app's own requests as the registration screens make it. */
    static UserBean registerAccount(com.trello.rxlifecycle3.components.support.RxAppCompatActivity screen, String phone) {
        return registerAccount(screen, "86", phone);
    }

    static UserBean registerAccount(com.trello.rxlifecycle3.components.support.RxAppCompatActivity screen, String countryCode, String phone) {
        return BackendAnswers.register(screen, countryCode, phone, "老用户");
    }
}
