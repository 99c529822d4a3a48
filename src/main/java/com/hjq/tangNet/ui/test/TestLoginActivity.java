/*
 * Test login screen that sends an account and password to the NIM SDK and attaches a scroll
 * listener to a ChoiceCoverView. initView binds the inputs, sets up the button and requests
 * storage permissions. initData registers CoverScrollListener. Clicking login lowercases both
 * fields, may turn the password into an MD5 token depending on the app key in the manifest, and
 * hands the result to LoginCallback. LoginCallback then calls saveCredentials on success.
 */
package com.hjq.tangNet.ui.test;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.EditText;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.widget.ChoiceCoverView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nim.uikit.coustome.Preferences;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class TestLoginActivity extends MyActivity {

    private EditText nameInput;
    private EditText pswInput;
    /**
     * Package-private so CoverScrollListener can read its intervals; it is assigned in initView.
     */
    ChoiceCoverView choiceCover;

    /**
     * These are requested under request code 20. The results are passed back to MPermission in
     * onRequestPermissionsResult.
     */
    private final String[] permissions = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    private void requestPermissions() {
        MPermission.with(this)
                .setRequestCode(20)
                .permissions(permissions)
                .request();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_loging;
    }

    @Override
    protected void initData() {
        // This relies on initView having run first. Otherwise choiceCover is still null here.
        choiceCover.setOnScrollBorderListener(new CoverScrollListener(this));
    }

    @Override
    protected void initView() {
        // 账号，密码
        nameInput = (EditText) findViewById(R.id.name);
        pswInput = (EditText) findViewById(R.id.psw);

        findViewById(R.id.login).setOnClickListener(view ->{
            login();
        });

        requestPermissions();

        // The view is looked up after the permission request is started, but before initData uses
        // it.
        choiceCover = (ChoiceCoverView) findViewById(R.id.choic);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are forwarded to MPermission, so the request made in requestPermissions is
        // completed there.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 登录到网易Nim
     */
    private void login() {
        DialogMaker.showProgressDialog(this, "登录", false);

        // The account is lowercased, so "Alice" and "alice" log in as the same account.
        final String account = nameInput.getEditableText().toString().toLowerCase();
        // The password is also lowercased before it is hashed or sent, so passwords that differ
        // only in case give the same token.
        final String token = encryptPassword(pswInput.getEditableText().toString().toLowerCase());

        Log.i("CCC","login statrt account ");

        // 调用登录接口
        NimUIKit.login(new LoginInfo(account, token), new LoginCallback(this,account,token));
    }


    /**
     * 密码加密
     *
     * 仅当 appKey 为指定值之一时，使用密码的md5作为token。
     */
    private String encryptPassword(String password) {
        String appKey = getAppKey(this);
        // The comparison is against three fixed app keys. A null app key from getAppKey matches
        // none of them.
        boolean isDemo = "NIM_APP_KEY_PLACEHOLDER_1".equals(appKey)
                || "NIM_APP_KEY_PLACEHOLDER_2".equals(appKey)
                || "NIM_APP_KEY_PLACEHOLDER_3".equals(appKey);

        // A matching key sends the MD5 of the lowercased password as the token. Any other key
        // sends the lowercased password itself.
        return isDemo ? MD5.getStringMD5(password) : password;
    }

    /**
     * 获取NimUIKit appKey
     */
    private static String getAppKey(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                // This reads the app key from the application's manifest meta-data.
                return appInfo.metaData.getString("com.netease.nim.appKey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null is returned when lookup fails or the application info is missing. encryptPassword
        // then treats it as a non-matching key.
        return null;
    }

    /**
     * 缓存用户信息
     */
    final void saveCredentials(String account, String token) {
        // The token stored here is whatever was sent at login, so it is already an MD5 hash when a
        // matching app key was found.
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }


}
