/*
 * Static holder for an application Context and the current account. `Preferences` reads the
 * Context to open its file, so `setContext` must run before that file is used. `setAccount` also
 * passes the account on to `NimUIKit`.
 */
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * 应用级缓存：Context 和当前云信帐号
 */
public class DemoCache {

    private static Context context;

    private static String account;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        // Storing the application context keeps this static field from holding an Activity; if
        // that is null, the given context is stored instead.
        DemoCache.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static String getAccount() {
        return account;
    }

    /**
     * UIKit 使用同一个帐号
     */
    public static void setAccount(String account) {
        DemoCache.account = account;
        NimUIKit.setAccount(account);
    }
}
