// Stand-in for the NetEase NIM SDK (not served): friends and black list of this client's account.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.server.NimFuture;
import com.netease.nimlib.server.NimServer;

import java.util.List;

public class FriendService {
    public List<String> getFriendAccounts() {
        return NimServer.friendsOfClient();
    }

    /** Answers a pending friend request from {@code account}; 509 when there is none. */
    public InvocationFuture<Void> ackAddFriendRequest(String account, boolean agree) {
        return result(NimServer.ackFriendRequest(account, agree));
    }

    public List<String> getBlackList() {
        return NimServer.blackListOfClient();
    }

    public boolean isInBlackList(String account) {
        return NimServer.blackListOfClient().contains(account);
    }

    public InvocationFuture<Void> addToBlackList(String account) {
        return result(NimServer.setBlackListed(account, true));
    }

    public InvocationFuture<Void> removeFromBlackList(String account) {
        return result(NimServer.setBlackListed(account, false));
    }

    private static InvocationFuture<Void> result(int code) {
        return code == NimFuture.OK ? NimFuture.<Void>success(null) : NimFuture.<Void>failed(code);
    }
}
