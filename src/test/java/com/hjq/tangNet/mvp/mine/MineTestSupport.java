package com.hjq.tangNet.mvp.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.toast.ToastUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import app.api.ApiRequests;
import app.image.ImageRequest;
import backend.Backend;
import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;
import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import io.reactivex.Observable;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend replacement, initialises what MyApplication would (toasts, images) and signs a newly
 * registered user in, as the login screens do.
 */
final class MineTestSupport {

    static class Screen extends RxAppCompatActivity {
    }

    private MineTestSupport() {
    }

    private static int phones = 0;

    /** Registers a new phone number each time (the backend keeps its accounts for the whole run). */
    static UserBean signIn(String nickName) {
        String phone = "137" + String.format("%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.init(app);
        ToastUtils.init(app);
        ImageRequest.init(app);
        RxAppCompatActivity screen = Robolectric.buildActivity(Screen.class).setup().get();
        await(ApiRequests.getTextWithPair(screen, phone, "86"));
        await(ApiRequests.submitStatusText(screen, phone, "86", Backend.smsCode(phone)));
        UserBean user = await(ApiRequests.registerUser(screen, "", nickName, "86", phone, ""));
        UserSessionManager.getInstance().setUser(user);
        return user;
    }

    static <T> T await(Observable<T> request) {
        AtomicReference<T> value = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        request.subscribe(new BaseObserver<T>() {
            @Override
            public void onSuccess(T t) {
                value.set(t);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                error.set(errorMsg);
            }
        });
        idleUntil(() -> value.get() != null || error.get() != null);
        assertTrue("request failed: " + error.get(), value.get() != null);
        return value.get();
    }

    /** Lets a finished pull-to-refresh settle back (its closing animation) before the next tap. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lets the main looper run (and its clock move, for the refresh animations) until the condition holds. */
    static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
