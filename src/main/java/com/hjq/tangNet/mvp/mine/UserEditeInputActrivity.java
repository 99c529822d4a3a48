/*
 * Single text editor shared by nickname, signature, company name and email. The TYPE extra picks
 * the title, hint, length limit and which editor shows. The right button checks the text and
 * submits it through the matching ApiRequests call. Replies go to ProfileUpdateObserver or
 * SignatureUpdateObserver.
 */
package com.hjq.tangNet.mvp.mine;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.api.ApiRequests;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

public class UserEditeInputActrivity extends MyActivity {

    public static final String TYPE = "TYPE";
    /**
     * Values for the TYPE extra; UserEditeActivity passes COMPANYNAME, SIGNATURE or EMAIL.
     */
    public static final int NICKMAE = 0;
    public static final int SIGNATURE = 1;
    public static final int COMPANYNAME = 2;
    public static final int EMAIL = 3;
    int type;
    /**
     * Limit applied to both editors and shown in countTv: 40 for a signature and 36 for everything
     * else.
     */
    int maxLength = 36;
    private TextView titleTv;
    EditText inputEt;
    EditText twoLineEt;
    TextView countTv;
    private View oneLineLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_edite_input;
    }

    @Override
    protected void initView() {
        // A missing extra means nickname mode; any value other than 0, 1 or 2 falls through to the
        // email branch.
        type = getIntent().getIntExtra(TYPE, NICKMAE);
        String title;
        String hintStr;
        if (type == NICKMAE) {
            title = "修改昵称";
            maxLength = 36;
            hintStr = "输入昵称";
        } else if (type == SIGNATURE) {
            title = "个性签名";
            maxLength = 40;
            hintStr = "介绍一下自己";
        } else if (type == COMPANYNAME) {
            title = "公司名称";
            hintStr = "输入公司名称";
            maxLength = 36;
        } else {
            title = "修改邮箱";
            hintStr = "输入邮箱";
            maxLength = 36;
        }
        twoLineEt = findViewById(R.id.two);
        oneLineLayout = findViewById(R.id.one);
        // A signature uses the two-line editor; every other type uses the single-line layout.
        if (type == SIGNATURE) {
            twoLineEt.setVisibility(View.VISIBLE);
            oneLineLayout.setVisibility(View.GONE);
        } else {
            twoLineEt.setVisibility(View.GONE);
            oneLineLayout.setVisibility(View.VISIBLE);
        }
        titleTv = findViewById(R.id.middle);
        titleTv.setText(title);

        findViewById(com.welbeno.tangNet.R.id.right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input, after trimming, is rejected with a prompt built from the hint, such
                // as "请输入邮箱". In signature mode the check is skipped, so an empty signature can be
                // saved. inputEt is assigned later in initView, but before any click can arrive.
                if (TextUtils.isEmpty(inputEt.getText().toString().trim())) {
                    if (type != SIGNATURE) {
                        toast("请" + hintStr);
                        return;
                    }
                }
                submit();
            }
        });
        findViewById(com.welbeno.tangNet.R.id.left).setOnClickListener(new UserEditeInputBackClickListener(this));

        inputEt = findViewById(R.id.input);
        inputEt.setHint(hintStr);

        twoLineEt.setHint(hintStr);
        // Each editor gets its own filter array, capping length at maxLength, which the branches
        // above set before these lines run.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        twoLineEt.setFilters(filters);

        InputFilter[] filters2 = {new InputFilter.LengthFilter(maxLength)};
        inputEt.setFilters(filters2);

        countTv = findViewById(R.id.point);
        // Starts at zero out of the limit, for example "0/40" for a signature.
        countTv.setText("0/" + maxLength);
        // Clear empties only the single-line editor.
        findViewById(R.id.clear).setOnClickListener(v -> inputEt.setText(""));
        inputEt.addTextChangedListener(new InputTextWatcher(this));

        twoLineEt.addTextChangedListener(new InputTextWatcher(this));
    }

    private void submit() {
        // Nickname, email and company send the trimmed single-line text with the user's uid and
        // share observer. The signature sends the trimmed two-line text and gets its own observer.
        if (type == NICKMAE || type == EMAIL || type == COMPANYNAME) {
            String name = inputEt.getText().toString().trim();
            if (type == NICKMAE) {
                ApiRequests.getTextForKeyPair(UserEditeInputActrivity.this, UserSessionManager.getInstance().getUid(), name)
                        .subscribe(observer);
            } else if (type == EMAIL) {
                ApiRequests.getKeyValueText(UserEditeInputActrivity.this, UserSessionManager.getInstance().getUid(), name)
                        .subscribe(observer);
            } else {
                //公司名称
                ApiRequests.getTextPair(UserEditeInputActrivity.this, UserSessionManager.getInstance().getUid(), name)
                        .subscribe(observer);
            }
        } else if (type == SIGNATURE) {
            //签名
            ApiRequests.getTextForPairTwo(UserEditeInputActrivity.this, UserSessionManager.getInstance().getUid(), twoLineEt.getText().toString().trim())
                    .subscribe(new SignatureUpdateObserver(UserEditeInputActrivity.this, UserEditeInputActrivity.this));
        }

    }

    /**
     * Created with the activity as both arguments when the instance is built, and reused for every
     * submit that is not a signature.
     */
    private DialogObserver observer = new ProfileUpdateObserver(this, this);

    @Override
    protected void initData() {

    }
}
