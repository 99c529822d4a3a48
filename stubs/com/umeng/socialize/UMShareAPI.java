// Stand-in for Umeng's UMShareAPI (Umeng share SDK, not served). Third-party sign-in is a service
// that is not rebuilt here: without the platform's app installed it reports the error Umeng reports,
// with it installed the sign-in ends as cancelled, unless the platform's answer was supplied
// beforehand through supplyPlatformInfo (only a test does that).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class UMShareAPI {

    /** Umeng's action code for fetching the user's platform info */
    public static final int ACTION_GET_PROFILE = 2;

    private static final Map<SHARE_MEDIA, Map<String, String>> SUPPLIED = new EnumMap<>(SHARE_MEDIA.class);
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** The answer the platform gives to the next sign-in on it (user info keys such as openid, name, iconurl). */
    public static synchronized void supplyPlatformInfo(SHARE_MEDIA platform, Map<String, String> info) {
        SUPPLIED.put(platform, new HashMap<>(info));
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String packageName = packageOf(platform);
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> info;
        synchronized (UMShareAPI.class) {
            info = SUPPLIED.remove(platform);
        }
        if (info != null) {
            listener.onComplete(platform, ACTION_GET_PROFILE, info);
        } else if (!isInstall(activity, platform)) {
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("2008 没有安装应用"));
        } else {
            listener.onCancel(platform, ACTION_GET_PROFILE);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no platform activity is started by this stand-in, so no result belongs to it
    }

    private static String packageOf(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            default:
                return "com.sina.weibo";
        }
    }
}
