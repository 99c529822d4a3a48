/*
 * Builds the SDK options. The app key comes from the manifest meta-data. Status-bar notifications
 * open `mainActivityClass` and use the app's icon as their small icon. SDK data goes under the
 * app's files directory in a "nim" folder.
 */
package com.netease.nim.uikit.coustome;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 云信 SDK 初始化配置
 */
public class NimSDKOptionConfig {

    @SuppressWarnings("unchecked")
    public static SDKOptions getSDKOptions(Context context, Class<?> mainActivityClass) {
        SDKOptions options = new SDKOptions();
        options.appKey = readAppKey(context);
        // 通知栏消息点击进入主界面
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // Because of erasure this cast never fails at runtime, so callers must pass an Activity
        // subclass themselves.
        config.notificationEntrance = (Class<? extends Activity>) mainActivityClass;
        config.notificationSmallIconId = context.getApplicationInfo().icon;
        options.statusBarNotificationConfig = config;
        // SDK 数据目录
        options.sdkStorageRootPath = context.getFilesDir() + "/nim";
        return options;
    }

    /**
     * AndroidManifest 中 meta-data com.netease.nim.appKey，未配置时为 null
     */
    private static String readAppKey(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                return appInfo.metaData.getString("com.netease.nim.appKey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
