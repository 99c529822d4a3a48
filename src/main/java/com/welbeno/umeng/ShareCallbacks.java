package com.welbeno.umeng;

/**
 * Callbacks of a third-party sign-in; LoadDataEvent carries the platform's user data on to the
 * screen that finishes the login.
 */
public final class ShareCallbacks {

    public interface ShareListener {
        void onSucceed(Platform platform, LoadDataEvent loadDataEvent);

        void onError(Platform platform, Throwable throwable);

        void onCancel(Platform platform);
    }

    public static final class LoadDataEvent {
        private final String openId;
        private final String nickName;
        private final String icon;

        public LoadDataEvent(String openId, String nickName, String icon) {
            this.openId = openId;
            this.nickName = nickName;
            this.icon = icon;
        }

        public String getOpenId() {
            return openId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getIcon() {
            return icon;
        }
    }
}
