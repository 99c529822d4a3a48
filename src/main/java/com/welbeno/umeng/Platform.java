/*
 * Maps each share target to its Umeng SHARE_MEDIA constant and the Android package of the app that
 * serves it. The getters are package-private, so only code in this package reads them.
 */
package com.welbeno.umeng;

import com.umeng.socialize.bean.SHARE_MEDIA;

public enum Platform {

    /**
     * Weibo has an empty package name, unlike the other targets.
     */
    WEIBO(SHARE_MEDIA.SINA, ""),
    WECHAT(SHARE_MEDIA.WEIXIN, "com.tencent.mm"),
    CIRCLE(SHARE_MEDIA.WEIXIN_CIRCLE, "com.tencent.mm"),
    QQ(SHARE_MEDIA.QQ, "com.tencent.mobileqq"),
    QZONE(SHARE_MEDIA.QZONE, "com.tencent.mobileqq");
    private final String mPackageName;

    private final SHARE_MEDIA mThirdParty;

    Platform(SHARE_MEDIA thirdParty, String packageName) {
        mThirdParty = thirdParty;
        mPackageName = packageName;
    }

    String getPackageName() {
        return mPackageName;
    }

    SHARE_MEDIA getThirdParty() {
        return mThirdParty;
    }
}
