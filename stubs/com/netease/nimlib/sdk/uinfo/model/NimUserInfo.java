// Stand-in for the NetEase NIM SDK (not served): the profile the IM server keeps for an account.
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo extends UserInfo {
}
