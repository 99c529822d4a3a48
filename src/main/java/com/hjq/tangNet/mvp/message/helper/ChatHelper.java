package com.hjq.tangNet.mvp.message.helper;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * Opens IM chats: with one user (by uid, which is the IM account) or with a team.
 */
public final class ChatHelper {

    private ChatHelper() {
    }

    public static void startSingleChat(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    public static void startChat(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    public static void startTeamChat(Context context, String teamId) {
        NimUIKit.startTeamSession(context, teamId);
    }
}
