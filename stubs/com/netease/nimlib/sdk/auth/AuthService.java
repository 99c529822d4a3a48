// Stand-in for the NetEase NIM SDK (not served): login and logout of this client's IM account.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.server.NimFuture;
import com.netease.nimlib.server.NimServer;

public class AuthService {
    /** Fails with 302 when the account is unknown or the token is not its token. */
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        int code = NimServer.login(info.getAccount(), info.getToken());
        return code == NimFuture.OK ? NimFuture.success(info) : NimFuture.<LoginInfo>failed(code);
    }

    public void logout() {
        NimServer.logout();
    }
}
