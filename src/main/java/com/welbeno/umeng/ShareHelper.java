package com.welbeno.umeng;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Third-party sign-in through Umeng: the platform's user info (openid, name, iconurl) comes back
 * as a LoadDataEvent.
 */
public final class ShareHelper {

    private ShareHelper() {
    }

    public static void login(Activity activity, Platform platform, ShareCallbacks.ShareListener listener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform.getThirdParty(), new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                listener.onSucceed(platform, new ShareCallbacks.LoadDataEvent(data.get("openid"), data.get("name"), data.get("iconurl")));
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                listener.onError(platform, t);
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                listener.onCancel(platform);
            }
        });
    }

    /**
     * Shares a link to one platform; the listener hears how it ended.
     */
    public static void share(Activity activity, Platform platform, ShareHelper2.ShareContent content, ShareHelper2.ShareListener listener) {
        new ShareAction(activity)
                .setPlatform(platform.getThirdParty())
                .withMedia(content.buildWeb(platform))
                .setCallback(new ShareHelper2.PlatformShareListener(platform.getThirdParty(), listener))
                .share();
    }

    /**
     * Hands an activity result on to Umeng, which completes a sign-in started by an SSO activity.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
