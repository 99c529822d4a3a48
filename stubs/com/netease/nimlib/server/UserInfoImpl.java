// Part of the NetEase NIM SDK stand-in (not served): the profile the in-process IM server keeps for an account.
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public final class UserInfoImpl implements NimUserInfo {
    private final String account;
    private final String name;
    private final String avatar;

    UserInfoImpl(String account, String name, String avatar) {
        this.account = account;
        this.name = name;
        this.avatar = avatar;
    }

    @Override public String getAccount() { return account; }
    @Override public String getName() { return name; }
    @Override public String getAvatar() { return avatar; }
}
