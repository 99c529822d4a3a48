/*
 * Handles the result of the NIM login started by TestLoginActivity. On success it caches the
 * account, stores the same account and token that were sent to the server, and moves on to
 * HomeActivity. On failure or exception it only logs, shows a toast and closes the progress
 * dialog, so the user stays on the login screen.
 */
package com.hjq.tangNet.ui.test;

import android.util.Log;

import com.hjq.tangNet.ui.activity.HomeActivity;
import com.netease.nim.uikit.DemoCache;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

class LoginCallback implements RequestCallback<LoginInfo> {

    final TestLoginActivity loginActivity;
    final String account;
    final String token;

    LoginCallback(TestLoginActivity loginActivity, String account, String token) {
        this.loginActivity = loginActivity;
        this.account = account;
        this.token = token;
    }

    @Override
    public void onSuccess(LoginInfo param) {
        // The progress dialog is closed first, so it is gone before the screen switches.
        DialogMaker.dismissProgressDialog();

        // 缓存当前帐号
        DemoCache.setAccount(account);
        // 保存帐号到本地
        loginActivity.saveCredentials(account, token);

        // The credentials are saved before navigation, so they are stored even though this screen
        // is being left.
        ToastHelper.showToast(DemoCache.getContext(), "登录成功: ");
        loginActivity.startActivityFinish(HomeActivity.class);
    }

    @Override
    public void onFailed(int code) {
        // Unlike onSuccess, these paths dismiss the dialog last, after the toast.
        Log.i("CCC","login onFailed " + code);
        ToastHelper.showToast(DemoCache.getContext(), "登录失败: " + code);
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onException(Throwable exception) {
        Log.i("CCC","login onException " + exception.getLocalizedMessage());
        ToastHelper.showToast(DemoCache.getContext(), "登录异常: "+exception.getLocalizedMessage());
        DialogMaker.dismissProgressDialog();
    }
}
