// Stand-in for the NetEase NIM SDK (not served): entry point; its services work on the in-process IM server (com.netease.nimlib.server.NimServer).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.server.NimFuture;
import com.netease.nimlib.server.NimServer;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    /** Sets the SDK up; with login info it logs in by itself (LOGINING, then LOGINED or PWD_ERROR). */
    public static void init(Context context, final LoginInfo info, SDKOptions options) {
        NimServer.init(context, options);
        if (info != null) {
            NimServer.onlineStatus.notify(StatusCode.LOGINING);
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                if (NimServer.login(info.getAccount(), info.getToken()) != NimFuture.OK) {
                    NimServer.onlineStatus.notify(StatusCode.PWD_ERROR);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no such service " + clazz, e);
            }
            services.put(clazz, service);
        }
        return (T) service;
    }

    /** Whether received messages are shown in the status bar. */
    public static void toggleNotification(boolean on) {
        NimServer.toggleNotification(on);
    }
}
