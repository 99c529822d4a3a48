/*
 * Callback for a batch user-info load. It calls the activity's refresh only when the code is 200
 * and at least one user came back. Otherwise it returns without effect.
 */
package com.hjq.tangNet.mvp.message.helper;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

class UserInfoLoadCallback implements SimpleCallback<List<NimUserInfo>> {
    final NotificationActivity activity;
    UserInfoLoadCallback(NotificationActivity activity){this.activity=activity;}

    @Override
    public void onResult(boolean success, List<NimUserInfo> result, int code) {
        if (code != 200 || result == null || result.isEmpty()) {
            return;
        }
        activity.refresh();
    }
}
