// Stand-in for the NetEase NIM SDK (not served): profiles of IM accounts, fetched from the in-process IM server.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.server.NimFuture;
import com.netease.nimlib.server.NimServer;

import java.util.ArrayList;
import java.util.List;

public class UserService {
    /** Profiles of the known accounts among {@code accounts}; unknown ones are left out. */
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> out = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo info = NimServer.userInfo(account);
            if (info != null) out.add(info);
        }
        return NimFuture.success(out);
    }
}
