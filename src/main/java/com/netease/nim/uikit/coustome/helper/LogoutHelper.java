/*
 * Logs out of the SDK through `AuthService`, then calls `NimUIKit.logout` so the UI kit also drops
 * its own session state.
 */
package com.netease.nim.uikit.coustome.helper;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * 注销云信帐号：SDK 登出并清空 UIKit 缓存
 */
public class LogoutHelper {
    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
        NimUIKit.logout();
    }
}
