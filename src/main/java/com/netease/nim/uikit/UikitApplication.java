/*
 * Starts the NIM SDK in every process and, only in the main process, sets up pinyin, UIKit, the
 * notification toggle and the SDK business layer. init is the single entry point: it stores the
 * context, builds login info from saved preferences, then initialises NIMClient before any
 * main-process work. initUIKit and buildUIKitOptions run inside that main-process branch, and
 * getAppCacheDir supplies the cache path for the options. The user app id lives in a static field
 * that other classes, such as the card action, read.
 */
package com.netease.nim.uikit;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.WebView;

import com.netease.nim.InitListener;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.coustome.NIMInitManager;
import com.netease.nim.uikit.coustome.NimSDKOptionConfig;
import com.netease.nim.uikit.coustome.Preferences;
import com.netease.nim.uikit.coustome.UserPreferences;
import com.netease.nim.uikit.coustome.location.provider.NimDemoLocationProvider;
import com.netease.nim.uikit.coustome.mixpush.DemoPushContentProvider;
import com.netease.nim.uikit.coustome.online.DemoOnlineStateContentProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;

import java.io.IOException;

/**
 * im-uikit 初始化入口：
 * <p/>
 * 1. SDK初始化
 * 2. 主进程中初始化 UIKit 及相关配置
 */
public  class UikitApplication {

    /**
     * Stays empty until setUserAppId is called; CardAction copies it into each card attachment it
     * builds.
     */
    private static String USER_APP_ID = "";


    /**
     * 初始化 SDK，并在主进程中：
     * 1. 初始化拼音和 UIKit
     * 2. 设置是否在通知栏显示新消息提醒
     * 3. 初始化云信相关业务
     */

    public static void init(Context context, Class<?> mainActivityClass, ContactEventListener contactEventListener, InitListener initListener) {
        DemoCache.setContext(context);

        // 初始化sdk
        NIMClient.init(context, loginInfo(), NimSDKOptionConfig.getSDKOptions(context, mainActivityClass));

        // Only the main process runs UIKit and business setup; other processes stop after
        // NIMClient.init and the WebView suffix step.
        if (NIMUtil.isMainProcess(context)) {
            // 以下操作在主进程中进行
            PinYin.init(context);
            PinYin.validate();
            initUIKit(context, contactEventListener, initListener);
            // 初始化消息提醒配置
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

            // 云信sdk相关业务初始化
            NIMInitManager.getInstance().init(true);
        }

        // 每个进程使用各自的 WebView 数据目录
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            // On P and later, processes may not share one WebView data directory, so the process
            // name makes each suffix unique and stable. This must run before the process creates any WebView.
            WebView.setDataDirectorySuffix(Application.getProcessName());
        }
    }

    /**
     * 初始化 UIKit 并设置各类提供者与监听
     */
    private static void initUIKit(Context context, ContactEventListener contactEventListener, InitListener initListener) {
        // 初始化 UIKit
        NimUIKit.init(context, buildUIKitOptions(context));
        // 设置地理位置提供者
        NimUIKit.setLocationProvider(new NimDemoLocationProvider());
        // The caller's hook runs after UIKit init and the location provider, but before the
        // contact, push and online-state providers are set.
        initListener.init();

        // 设置通讯录事件监听
        NimUIKit.setContactEventListener(contactEventListener);

        // 设置推送内容提供者
        NimUIKit.setCustomPushContentProvider(new DemoPushContentProvider());

        // 在线状态定制
        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
    }

    /**
     * 构建 UIKitOptions
     *
     * @return UIKitOptions
     */
    private static UIKitOptions buildUIKitOptions(Context context) {
        UIKitOptions options = new UIKitOptions();
        // 设置app缓存目录
        options.appCacheDir = getAppCacheDir(context) + "/app";
        return options;
    }

    /**
     * Returns null when either the saved account or the token is empty, so NIMClient.init gets no
     * login info. Otherwise it caches the lower-cased account, while the LoginInfo keeps the
     * original casing.
     */
    private static LoginInfo loginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return null;
        }
        DemoCache.setAccount(account.toLowerCase());
        return new LoginInfo(account, token);
    }


    /**
     * 获取缓存目录
     *
     * @param context
     * @return 缓存目录
     */
    static String getAppCacheDir(Context context) {
        String rootDir = null;
        // Prefers the canonical external cache dir. A null dir, or an IOException from
        // getCanonicalPath, leaves rootDir null, and the empty check below then falls back to a
        // fixed folder under the external storage root.
        try {
            if (context.getExternalCacheDir() != null) {
                rootDir = context.getExternalCacheDir().getCanonicalPath();
            } else {
                rootDir = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(rootDir)) {
            rootDir = Environment.getExternalStorageDirectory() + "/com.netease.nim.uikit";
        }

        return rootDir;
    }

    public static String getUserAppId() {
        return USER_APP_ID;
    }

    /**
     * No validation is done: null or empty values are stored as given and returned by
     * getUserAppId.
     */
    public static void setUserAppId(String userAppId) {
        USER_APP_ID = userAppId;
    }

}
