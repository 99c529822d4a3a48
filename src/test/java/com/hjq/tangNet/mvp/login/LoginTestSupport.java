package com.hjq.tangNet.mvp.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.hjq.tangNet.ui.bean.UserBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.api.ApiRequests;
import backend.Backend;
import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;
import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

/** Shared steps of the login tests: backend start, waiting for replies, following started screens. */
final class LoginTestSupport {

    private LoginTestSupport() {
    }

    /** A fresh install whose launch passed consent, guide and permissions; the backend replacement runs; nobody is logged in. */
    static void startProgram() {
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

    static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("waited in vain for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")", condition.getAsBoolean());
    }

    static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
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
    static void closeAll() {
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
        UserBean[] user = new UserBean[1];
        String[] step = new String[1];
        ApiRequests.getTextWithPair(screen, phone, countryCode).subscribe(observer(v -> step[0] = "sent"));
        waitFor("register code", () -> "sent".equals(step[0]));
        ApiRequests.submitStatusText(screen, phone, countryCode, Backend.smsCode(phone)).subscribe(observer(v -> step[0] = "checked"));
        waitFor("code check", () -> "checked".equals(step[0]));
        ApiRequests.registerUser(screen, "", "老用户", countryCode, phone, "").subscribe(observer(v -> user[0] = v));
        waitFor("account", () -> user[0] != null);
        return user[0];
    }

    static <T> BaseObserver<T> observer(java.util.function.Consumer<T> onSuccess) {
        return new BaseObserver<T>() {
            @Override
            public void onSuccess(T t) {
                onSuccess.accept(t);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                throw new AssertionError(errorMsg, e);
            }
        };
    }
}
