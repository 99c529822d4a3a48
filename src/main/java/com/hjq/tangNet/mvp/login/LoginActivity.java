/*
 * Handles login by phone with an SMS code or a password, and by the WECHAT platform through
 * ShareHelper. initView finds the views, hooks the login button and lays out the current mode. If
 * a message extra is present, it also schedules a LoginRefreshTask. The country picker result and
 * onResume both keep the calling code hint in step with the values saved in SPUtils, and doLogin
 * reads the code from there. A successful platform login posts its data as a sticky event and
 * opens WeixingResultActivity.
 */
package com.hjq.tangNet.mvp.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.welbeno.tangNet.R;
import com.welbeno.umeng.Platform;
import com.welbeno.umeng.ShareCallbacks;
import com.welbeno.umeng.ShareHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.CountryDefaults;
import com.hjq.tangNet.ui.activity.WebActivity;
import com.hjq.tangNet.ui.bean.CountryCode;
import com.hjq.tangNet.widget.dialog.CustomDialog;
import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.PasswordEditText;
import com.umeng.commonsdk.UMConfigure;

import app.api.ApiRequests;
import app.handler.ThreadHandlers;
import app.core.common.helper.InputValidator;

import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends MyActivity implements ShareCallbacks.ShareListener {

    /**
     * The mode constants are compared by value only, so their numbers matter just for telling the
     * two modes apart.
     */
    private static int MODE_PASSWORD = 0, MODE_CODE = 1;
    /**
     * The screen starts in SMS code mode, and nothing shown here changes the mode afterwards.
     */
    private int loginMode = MODE_CODE;
    private TextView countryCodeView;
    ClearEditText phoneInput;
    private PasswordEditText passwordInput;
    private AppCompatEditText codeInput;
    private View codeLayout;
    CountdownView countdownView;
    private Button loginButton;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_by_weixin;
    }

    @Override
    protected ImmersionBar statusBarConfig() {
        return super.statusBarConfig().keyboardEnable(true);
    }

    @Override
    protected void initView() {

        // Turns off logging in the analytics SDK before the rest of the screen is set up.
        UMConfigure.setLogEnabled(false);
        countryCodeView = findViewById(R.id.country_code);
        phoneInput = findViewById(R.id.et_login_phone);
        passwordInput = findViewById(R.id.et_login_password);
        codeInput = findViewById(R.id.et_register_code);
        codeLayout = findViewById(R.id.et_register_code_ly);
        countdownView = findViewById(R.id.cv_register_countdown);
        loginButton = findViewById(R.id.login);
        topLine = findViewById(R.id.line_top);
        loginButton.setOnClickListener(new LoginClickListener(this));

        // This must run after every findViewById above, because it toggles topLine, codeLayout,
        // the password input and the country view.
        refreshLoginView();

        // The message is stored in a field before the delayed task is posted, and the task is
        // posted only for a non-empty message.
        message = getIntent().getStringExtra("message");
        if (!TextUtils.isEmpty(message)) {
            ThreadHandlers.getMainHandler().postDelayed(new LoginRefreshTask(this), 300);
        }

    }

    String message;

    @Override
    protected void initData() {
        countryCodeView.setOnClickListener(view -> {
            startActivityForResult(ChooseCountryActivity.class, (resultCode, data) -> {
                // Only result code 3 from ChooseCountryActivity counts. A missing intent or a
                // missing CountryCode leaves the saved values unchanged.
                if (resultCode == ChooseCountryActivity.SELECE_CODE) {
                    if (data == null) return;
                    CountryCode countryCode = data.getParcelableExtra(ChooseCountryActivity.SELECE_ITEM);
                    if (countryCode == null) return;
                    // The country name and phone code are persisted, so onResume and doLogin use
                    // them on later visits too.
                    SPUtils.getInstance().put(CountryDefaults.defaultCountryName, countryCode.getCountry_name());
                    SPUtils.getInstance().put(CountryDefaults.defaultCountryCodeKey, countryCode.getPhone_code());
                    countryCodeView.setHint(countryCode.getCountry_name() + "(+" + countryCode.getPhone_code() + ")");
                }
            });
        });

        findViewById(R.id.login_by_wx).setOnClickListener(view -> {
            // The result of this login comes back through onSucceed, onError or onCancel of this
            // activity.
            ShareHelper.login(LoginActivity.this, Platform.WECHAT, LoginActivity.this);
        });

        findViewById(R.id.user_protocol).setOnClickListener(view -> {
            WebActivity.start(LoginActivity.this, "https://service.example/h5/index_rule.html", "用户协议与隐私政策");
        });
        // The countdown view doubles as the send-code button.
        countdownView.setOnClickListener(new SendCodeClickListener(this));

    }


    /**
     * An empty override, so the left title-bar click does nothing on this screen.
     */
    @Override
    public void onLeftClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The platform SDK needs the activity result to finish its login flow, so every result is
        // forwarded after the default handling.
        ShareHelper.onActivityResult(LoginActivity.this, requestCode, resultCode, data);
    }

    @Override
    public void onRightClick(View v) {
        startActivity(RegisterActivity.class);

    }

    @Override
    public void onSucceed(Platform platform, ShareCallbacks.LoadDataEvent loadDataEvent) {
        // The event is posted as sticky, so WeixingResultActivity can still receive it when it
        // subscribes after this post.
        EventBus.getDefault().postSticky(loadDataEvent);
        startActivity(WeixingResultActivity.class);
    }

    @Override
    public void onError(Platform platform, Throwable throwable) {
        toast("微信登陆失败：" + throwable.getMessage());
    }

    @Override
    public void onCancel(Platform platform) {
        toast("取消登陆");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The hint is rebuilt on every resume from the saved values, falling back to the
        // CountryDefaults values, e.g. "Name(+86)" when code 86 is saved.
        countryCodeView.setHint(SPUtils.getInstance().getString(CountryDefaults.defaultCountryName, CountryDefaults.defaultCountry) + "(+"
                + SPUtils.getInstance().getString(CountryDefaults.defaultCountryCodeKey, CountryDefaults.callingCode) + ")");
    }

    private View topLine;

    private CustomDialog tipDialog;

    /**
     * Safe to call when no dialog has been created or it is already closed.
     */
    final void dismiss() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * NEW_TASK lets a non-activity context start this screen, and together with CLEAR_TASK it
     * removes every activity already in the task. The message extra is added only when it is not
     * null.
     */
    public static void show(Context activity, String message) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (message != null) {
            intent.putExtra("message", message);
        }
        activity.startActivity(intent);
    }

    /**
     * A new dialog replaces the field's reference each time, so dismiss() closes only the most
     * recent one.
     */
    void showDialog(String message) {
        tipDialog = new CustomDialog.Builder(this)
                .setLayoutId(R.layout.dialog_tip_message)
                .setOnClickListener(R.id.ok, new DismissClickListener(this))
                .create();
        TextView m = (TextView) tipDialog.findView(R.id.message);
        m.setText(message);
        tipDialog.show();
    }

    final void doLogin() {
        String userInfo = phoneInput.getText().toString().trim();
        // The calling code comes from SPUtils, not from the hint text, so it matches the country
        // last saved by the picker.
        String countryCode = SPUtils.getInstance().getString(CountryDefaults.defaultCountryCodeKey, CountryDefaults.callingCode);
        String password, msgcode, loginType;
        // Password mode sends loginType "pwd" with an empty code. Code mode sends "phone_code"
        // with an empty password.
        if (loginMode == MODE_PASSWORD) {
            password = passwordInput.getText().toString().trim();
            msgcode = "";
            loginType = "pwd";
        } else {
            msgcode = codeInput.getText().toString().trim();
            password = "";
            loginType = "phone_code";
        }
        // The request is sent through registerUserFull with three trailing empty strings, and
        // LoginObserver handles the response.
        ApiRequests.registerUserFull(this, loginType, userInfo, msgcode,
                countryCode,
                password, "", "",
                ""
        ).subscribe(new LoginObserver(this, this));
    }

    // Shows the inputs of the current login mode and enables the login button once they are filled in
    private void refreshLoginView() {
        if (loginMode == MODE_PASSWORD) {
            topLine.setVisibility(View.GONE);
            codeLayout.setVisibility(View.GONE);
            passwordInput.setVisibility(View.VISIBLE);
            countryCodeView.setVisibility(View.GONE);
            InputValidator.with(this)
                    .addInput(phoneInput)
                    .addInput(passwordInput)
                    .setSubmitView(loginButton)
                    .setCondition(v -> {
                        // The login button is enabled only when the trimmed phone has at least 5
                        // characters and the trimmed password has at least 6.
                        return phoneInput.getText().toString().trim().length() >= 5 && passwordInput.getText().toString().trim().length() >= 6;
                    })
                    .build();
        } else if (loginMode == MODE_CODE) {
            topLine.setVisibility(View.VISIBLE);
            passwordInput.setVisibility(View.GONE);
            // Clears the hidden password, so text left from password mode is never kept.
            passwordInput.setText("");
            codeLayout.setVisibility(View.VISIBLE);
            countryCodeView.setVisibility(View.VISIBLE);
            InputValidator.with(this)
                    .addInput(phoneInput)
                    .addInput(codeInput)
                    .setSubmitView(loginButton)
                    .setCondition(v -> {
                        // The code must be longer than 3 characters, so "1234" passes and "123"
                        // does not.
                        return phoneInput.getText().toString().trim().length() >= 5 && codeInput.getText().toString().trim().length() > 3;
                    })
                    .build();

        }

    }

}
