package com.hjq.tangNet.mvp.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.toast.ToastUtils;

import app.image.ImageRequest;
import backend.Backend;
import backend.BackendAnswers;
import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend replacement, initialises what MyApplication would (toasts, images) and signs a newly
 * registered user in, as the login screens do.
 */
final class MineTestSupport {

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
        UserBean user = BackendAnswers.register(BackendAnswers.screen(), "86", phone, nickName);
        UserSessionManager.getInstance().setUser(user);
        return user;
    }

    /** Lets a finished pull-to-refresh settle back (its closing animation) before the next tap. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
