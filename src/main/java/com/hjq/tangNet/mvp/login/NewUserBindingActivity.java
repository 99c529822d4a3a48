/*
 * Screen where a new user binds a phone number. The user passed in as "data" supplies the uid for
 * the bind request. The phone number and SMS code gate the next button. The country choice is kept
 * in SPUtils, so onResume, the code request and the bind request all read the same stored calling
 * code. Code sending is handled by NewUserCodeObserver. The bind result is handled by
 * NewUserBindingObserver, which signs the user in.
 */
package com.hjq.tangNet.mvp.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.CountryDefaults;
import com.hjq.tangNet.ui.activity.WebActivity;
import com.hjq.tangNet.ui.bean.CountryCode;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.widget.view.CountdownView;

import app.api.ApiRequests;
import app.core.common.helper.InputValidator;

import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

/**
 * 新用户绑定手机号
 */
public class NewUserBindingActivity extends MyActivity {

    private TextView countryCodeView;
    private EditText phoneInput;
    private EditText codeInput;
    private View nextButton;
    CountdownView countdownView;

    private String openId;

    private String nickName;
    private String avatarUrl;
    UserBean userBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_user_binding;
    }

    @Override
    protected void initView() {
        // The extra keys ("openId", "nikeName", "icon", "data") must match those used by whoever
        // starts this screen. "data" may be missing, leaving userBean null.
        openId = getIntent().getStringExtra("openId");
        nickName = getIntent().getStringExtra("nikeName");
        avatarUrl = getIntent().getStringExtra("icon");
        userBean = (UserBean) (getIntent().getSerializableExtra("data"));
        countryCodeView = findViewById(R.id.country_code);
        phoneInput = findViewById(R.id.et_login_phone);
        codeInput = findViewById(R.id.et_register_code);
        nextButton = findViewById(R.id.next);
        countdownView = findViewById(R.id.cv_register_countdown);

        // The validator re-runs the rule as either field changes and enables the next button only
        // while it holds.
        InputValidator.with(this)
                .input(phoneInput)
                .input(codeInput)
                .button(nextButton)
                .rule(v -> {
                    // The phone needs at least 5 trimmed characters and the code at least 4, since
                    // the check is > 3. For example, "12345" with "1234" enables the button, and
                    // "1234" with "123456" does not.
                    return phoneInput.getText().toString().trim().length() >= 5 && codeInput.getText().toString().trim().length() > 3;
                })
                .start();

        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, not once, so a country picked in ChooseCountryActivity shows up on
        // return. Unset keys fall back to the CountryDefaults values.
        String countryName = SPUtils.getInstance().getString(CountryDefaults.defaultCountryName, CountryDefaults.defaultCountry);
        String countryCode = SPUtils.getInstance().getString(CountryDefaults.defaultCountryCodeKey, CountryDefaults.callingCode);
        countryCodeView.setHint(countryName + "(+" + countryCode + ")");
    }

    private void bindListeners() {
        countdownView.setOnClickListener(view -> {

            String phone = phoneInput.getText().toString().trim();
            // The countdown view starts on click, so a rejected number must reset it here or the
            // button would stay locked with no code sent.
            if (phone.length() < 5) {
                toast("请输入正确的手机号码");
                countdownView.resetState();
                return;
            }

            // Read at click time, so the code goes to the currently chosen country's calling code.
            String countryCode = SPUtils.getInstance().getString(CountryDefaults.defaultCountryCodeKey, CountryDefaults.callingCode);


            // NewUserCodeObserver resets the countdown if the request fails, so the user can ask
            // again.
            ApiRequests.getTextWithPair(this, phone, countryCode)
                    .subscribe(new NewUserCodeObserver(this));
        });

        countryCodeView.setOnClickListener(view -> {
            startActivityForResult(ChooseCountryActivity.class, (resultCode, data) -> {
                // 根据返回的回传进行判断
                if (resultCode == 3 && data != null) {
                    CountryCode countryCode = data.getParcelableExtra("selected_item");
                    if (countryCode != null) {

                        // Written under the same keys that onResume, submitBinding and the other
                        // login screens read, so the choice persists across screens and app
                        // restarts.
                        SPUtils.getInstance().put(CountryDefaults.defaultCountryName, countryCode.getCountry_name());
                        SPUtils.getInstance().put(CountryDefaults.defaultCountryCodeKey, countryCode.getPhone_code());

                        countryCodeView.setHint(countryCode.getCountry_name() + "(+" + countryCode.getPhone_code() + ")");
                    }
                }
            });
        });

        nextButton.setOnClickListener(view -> submitBinding());
    }


    private void submitBinding() {
        String code = SPUtils.getInstance().getString(CountryDefaults.defaultCountryCodeKey, CountryDefaults.callingCode);

        // The uid comes from the user passed in; when none was passed, an empty uid is sent.
        ApiRequests.getTextFourArgs(this, phoneInput.getText().toString().trim(), code, codeInput.getText().toString().trim(), userBean == null ? "" : userBean.getUid())
                .subscribe(new NewUserBindingObserver(this, this));
    }

    @Override
    protected void initData() {
        findViewById(R.id.user_protocol).setOnClickListener(view -> {
            // Opens the user agreement and privacy policy page in WebActivity.
            WebActivity.start(this, "https://portal.example/h5/index_rule.html", "用户协议与隐私政策");
        });
    }
}
