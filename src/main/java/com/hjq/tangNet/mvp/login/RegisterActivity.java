/*
 * Registration screen where a phone number is confirmed with an SMS code. The calling code comes
 * from SPUtils with CountryDefaults fallbacks and is set through CountryPickClickListener. The
 * send button requests a code through SendCodeObserver. The register button checks the code and
 * hands the phone and country to VerifyCodeObserver2 for the next step.
 */
package com.hjq.tangNet.mvp.login;

import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.CountryDefaults;
import com.hjq.tangNet.ui.activity.WebActivity;
import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.CountdownView;

import app.api.ApiRequests;
import app.core.common.helper.InputValidator;

import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

public class RegisterActivity extends MyActivity {

    CountdownView countdownView;
    TextView countryCodeView;
    private ClearEditText phoneInput;
    private AppCompatEditText codeInput;
    private Button registerButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_new;
    }

    /**
     * 初始化
     */
    @Override
    protected void initView() {
        registerButton = findViewById(R.id.register);
        countdownView = findViewById(R.id.cv_register_countdown);
        phoneInput = findViewById(R.id.et_login_phone);
        codeInput = findViewById(R.id.et_register_code);
        countryCodeView = findViewById(R.id.country_code);

        // Opens the user agreement and privacy policy page.
        findViewById(R.id.pri).setOnClickListener(view->{
            WebActivity.start(this,"https://portal.example/h5/index_rule.html","用户协议与隐私政策");
        });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

        InputValidator.with(this)
                .input(phoneInput)
                .input(codeInput)
                .button(registerButton)
                .rule(v -> {

                    // This screen needs a code of at least 6 characters (> 5), longer than the 4
                    // required on the binding screen; a 5-character code keeps register disabled.
                    return phoneInput.getText().toString().trim().length() >= 5 && codeInput.getText().toString().trim().length() > 5;
                })
                .start();

        // The picked country is shown by onResume, which re-reads the stored values when this
        // screen returns to the front.
        countryCodeView.setOnClickListener(new CountryPickClickListener(this));

        countdownView.setOnClickListener(view -> {

            // Same 5-character floor as the validator; the reset undoes the countdown the click
            // already started.
            if (phoneInput.getText().toString().trim().length() < 5) {
                toast("请输入正确的手机号码");
                countdownView.resetState();
                return;
            }

            String countryCode = SPUtils.getInstance().getString(CountryDefaults.defaultCountryCodeKey, CountryDefaults.callingCode);


            ApiRequests.getTextWithPair(this, phoneInput.getText().toString().trim(), countryCode)
            .subscribe(new SendCodeObserver(this));
        });


        registerButton.setOnClickListener(v -> {
            // The phone and calling code are captured once and given both to the check request and
            // to VerifyCodeObserver2, so the next step uses exactly the values that were verified.
            String phoneNumber = phoneInput.getText().toString().trim();
            String countryCode =  SPUtils.getInstance().getString(CountryDefaults.defaultCountryCodeKey, CountryDefaults.callingCode);
            ApiRequests.submitStatusText(this, phoneNumber, countryCode, codeInput.getText().toString().trim())
                    .subscribe(
                       new VerifyCodeObserver2(this, this, phoneNumber, countryCode)
                    );
        });

    }

    @Override
    protected void onResume() {
        // Refreshes the country hint on each return, picking up a choice stored while another
        // screen was on top.
        super.onResume();
        String countryName = SPUtils.getInstance().getString(CountryDefaults.defaultCountryName, CountryDefaults.defaultCountry);
        String countryCode = SPUtils.getInstance().getString(CountryDefaults.defaultCountryCodeKey, CountryDefaults.callingCode);

        countryCodeView.setHint(countryName + "(+" + countryCode + ")");
    }
}
