/*
 * Robolectric helpers for the web tests. signIn starts the in-memory backend, grants the location
 * permissions, sets up preferences, toasts, the LitePal database and the IM UI library on the test
 * application, then puts a fixed user into the session. page, idle and next let a test read the
 * WebView's loaded page, run queued main-thread work and take the activity the app last started.
 */
package com.hjq.tangNet.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.toast.ToastUtils;
import com.netease.nim.uikit.UikitApplication;
import com.tencent.smtt.sdk.WebView;

import app.util.LocationHelper;
import backend.Backend;
import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** What the web tests share: a started backend replacement, a signed-in user, the page's WebView. */
final class WebTestSupport {

    private WebTestSupport() {
    }

    static Application signIn() {
        Application app = RuntimeEnvironment.getApplication();
        // Calling this again in the same run only points the base-URL setting back at the server
        // already running, so every test can call signIn.
        Backend.start();
        shadowOf(app).grantPermissions(LocationHelper.LOCATION_PERMISSIONS);
        SPUtils.init(app);
        ToastUtils.init(app);
        LitePal.initialize(app);
        UikitApplication.init(app, HomeActivity.class, null, () -> { });
        UserSessionManager.getInstance().setUser(new Gson().fromJson(
                "{\"uid\":\"1001\",\"nick_name\":\"Tester\",\"phone\":\"13900000001\",\"country_code\":\"86\"}", UserBean.class));
        return app;
    }

    /** The page view behind the X5 WebView (the system WebView when the X5 core is absent). */
    static ShadowWebView page(WebView webView) {
        // The cast throws ClassCastException unless getView returns an android.webkit.WebView.
        return shadowOf((android.webkit.WebView) webView.getView());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Application app) {
        // Each call takes the intent off the queue and returns null when no activity was started.
        return shadowOf(app).getNextStartedActivity();
    }
}
