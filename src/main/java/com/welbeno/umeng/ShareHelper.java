/*
 * Drives Umeng's social SDK for two jobs: signing in with a third-party platform and sharing a web
 * link to one. Both methods ask the Platform for its Umeng SHARE_MEDIA through getThirdParty.
 * login wraps Umeng's platform-info reply in a UMAuthListener. share builds a UMWeb from a
 * ShareContent and sends the outcome through PlatformShareListener, which turns the SHARE_MEDIA
 * back into a Platform for a ShareListener. ShareContent is mutable and is read only when share
 * runs.
 */
package com.welbeno.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

/**
 * Third-party sign-in through Umeng: the platform's user info (openid, name, iconurl) comes back
 * as a LoadDataEvent.
 */
public final class ShareHelper {

    private ShareHelper() {
    }

    /**
     * Reports through ShareCallbacks.ShareListener, not this class's ShareListener; onStart is
     * ignored, so the listener hears exactly one of success, error or cancel per callback Umeng
     * makes.
     */
    public static void login(Activity activity, Platform platform, ShareCallbacks.ShareListener listener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform.getThirdParty(), new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                // Any of the three keys missing from Umeng's map becomes null in the event.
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
    public static void share(Activity activity, Platform platform, ShareContent content, ShareListener listener) {
        // The PlatformShareListener is built before share() runs, so a platform outside the five
        // it maps throws IllegalStateException before anything is sent.
        new ShareAction(activity)
                .setPlatform(platform.getThirdParty())
                .withMedia(content.buildWeb(platform))
                .setCallback(new PlatformShareListener(platform.getThirdParty(), listener))
                .share();
    }

    /**
     * Hands an activity result on to Umeng, which completes a sign-in started by an SSO activity.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    public interface ShareListener {
        void onSucceed(Platform platform);

        void onError(Platform platform, Throwable t);

        void onCancel(Platform platform);
    }

    /**
     * Holds the link's fields until buildWeb reads them; the context is kept only to build UMImage
     * thumbnails.
     */
    public static final class ShareContent {
        private final Context context;
        private String summary;
        private String description;
        private String title;
        private String url;
        /**
         * Either setThumb overload replaces whatever thumb was set before; null means the link
         * goes without one.
         */
        private UMImage thumb;

        public ShareContent(Context context) {
            this.context = context;
        }

        public void setThumb(@DrawableRes int resId) {
            thumb = new UMImage(context, resId);
        }


        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getUrl() {
            return url;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setThumb(String url) {
            thumb = new UMImage(context, url);
        }

        /**
         * Normalises the fields, then copies url, title, thumb and description into a new UMWeb;
         * the summary is only normalised here.
         */
        UMWeb buildWeb(Platform platform) {
            UMWeb web = new UMWeb(url);
            // A null or empty title or summary becomes a single space, written back to the field,
            // so getTitle and getSummary return " " afterwards.
            if (TextUtils.isEmpty(title)) {
                title = " ";
            }
            if (TextUtils.isEmpty(summary)) {
                summary = " ";
            }
            if (Platform.CIRCLE == platform) {
                web.setTitle(title);
            } else {
                web.setTitle(title);
            }
            if (thumb != null) {
                web.setThumb(thumb);
            }
            web.setDescription(description);
            return web;
        }

        public void setSummaryText(String summary) {
            this.summary = summary;
        }
    }


    /**
     * Adapts Umeng's share callback to ShareListener, reporting the Platform fixed at construction
     * rather than the SHARE_MEDIA each callback receives.
     */
    public static final class PlatformShareListener implements UMShareListener {
        private final Platform platform;
        private ShareListener listener;

        PlatformShareListener(SHARE_MEDIA share_media, ShareListener listener) {
            this.listener = listener;
            // Maps SINA to WEIBO, WEIXIN to WECHAT, WEIXIN_CIRCLE to CIRCLE, and QQ and QZONE to
            // the same names.
            switch (share_media) {
                case SINA:
                    platform = Platform.WEIBO;
                    break;
                case WEIXIN:
                    platform = Platform.WECHAT;
                    break;
                case WEIXIN_CIRCLE:
                    platform = Platform.CIRCLE;
                    break;
                case QQ:
                    platform = Platform.QQ;
                    break;
                case QZONE:
                    platform = Platform.QZONE;
                    break;
                // Any other medium fails here, so the platform field is always set once
                // construction returns.
                default:
                    throw new IllegalStateException("are you ok?");
            }
        }

        /**
         * Start is not passed on; only the final result, error or cancel reaches the listener.
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            listener.onSucceed(platform);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable t) {
            listener.onError(platform, t);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            listener.onCancel(platform);
        }
    }

}
