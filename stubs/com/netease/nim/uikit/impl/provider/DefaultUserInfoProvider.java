// Stand-in for the NetEase NIM UIKit (never published): the UIKit's cache of user profiles, filled from the SDK's UserService.
package com.netease.nim.uikit.impl.provider;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultUserInfoProvider {
    private final ConcurrentHashMap<String, NimUserInfo> cache = new ConcurrentHashMap<>();

    /** The cached profile, or null when it has not been fetched yet. */
    public UserInfo getUserInfo(String account) {
        return account == null ? null : cache.get(account);
    }

    /** Fetches the profiles, caches them and hands them on (code 200 on success). */
    public void getUserInfoAsync(List<String> accounts, final SimpleCallback<List<NimUserInfo>> callback) {
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> result) {
                for (NimUserInfo info : result) cache.put(info.getAccount(), info);
                if (callback != null) callback.onResult(true, result, 200);
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) callback.onResult(false, null, code);
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) callback.onResult(false, null, -1);
            }
        });
    }

    public void clear() {
        cache.clear();
    }
}
