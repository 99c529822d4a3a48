/*
 * Screen where an existing account is linked by phone and password. The openId from the intent
 * identifies the third-party account. The bind button is enabled only while both fields pass the
 * rule, and OldUserBindingObserver handles the login reply.
 */
package com.hjq.tangNet.mvp.login;

import android.view.View;
import android.widget.EditText;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;

import app.api.ApiRequests;
import app.core.common.helper.InputValidator;

/**
 * 老用户绑定手机号
 */
public class OldUserBindingActivity extends MyActivity {

    private EditText phoneInput;
    private EditText passwordInput;
    private View bindButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_old_user_binding;
    }

    @Override
    protected void initView() {
        bindButton = findViewById(R.id.binding);
        phoneInput = findViewById(R.id.et_login_phone);
        passwordInput = findViewById(R.id.et_login_password);


        InputValidator.with(this)
                .input(phoneInput)
                .input(passwordInput)
                .button(bindButton)
                .rule(v -> {
                    // The password needs at least 5 trimmed characters (> 4), the phone at least
                    // 5; for example "1234" as password keeps the button disabled.
                    return phoneInput.getText().toString().trim().length() >= 5 && passwordInput.getText().toString().trim().length() > 4;
                })
                .start();

    }

    @Override
    protected void initData() {
        // Read once here and captured by the click lambda; a missing extra is sent as null.
        String openId = getIntent().getStringExtra("openId");

        bindButton.setOnClickListener(view -> ApiRequests.login(this, openId, phoneInput.getText().toString().trim(), passwordInput.getText().toString().trim())
                .subscribe(new OldUserBindingObserver(this, this)));

    }
}
