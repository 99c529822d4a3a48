/*
 * Receives the IM SDK's answer to the login started by UserSessionManager.login and forwards it to
 * that caller's LoginCallback. On success it also stores the account and token in DemoCache and
 * Preferences. Exceptions and failure codes both map to onError and are only logged, so the caller
 * cannot tell the two apart.
 */
package com.hjq.tangNet.mvp.login;

import android.util.Log;

import com.netease.nim.uikit.DemoCache;
import com.netease.nim.uikit.coustome.Preferences;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

class LoginRequestCallback implements RequestCallback<LoginInfo> {
    private final UserSessionManager manager;
    private final UserSessionManager.LoginCallback callback;
    private final String account;
    private final String token;

    LoginRequestCallback(UserSessionManager manager, UserSessionManager.LoginCallback callback, String account, String token) {
        this.manager = manager;
        this.callback = callback;
        this.account = account;
        this.token = token;
    }

    @Override
    public void onSuccess(LoginInfo loginInfo) {
        // The caller's callback runs first; the account and token are written to DemoCache and
        // Preferences only after it returns, so code run inside sucess still sees the earlier
        // stored values.
        callback.sucess();
        DemoCache.setAccount(account);
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    @Override
    public void onException(Throwable throwable) {
        callback.onError();
        Log.d("OkHttp yunxin", "exception "+throwable);
    }

    @Override
    public void onFailed(int i) {
        // The numeric failure code goes only to the log; the callback gets no detail.
        callback.onError();
        Log.d("OkHttp yunxin ", "code "+i);
    }
}
