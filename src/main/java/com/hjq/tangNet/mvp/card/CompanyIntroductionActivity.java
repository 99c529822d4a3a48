/*
 * Edits the introduction text of one company. initView reads the company id and attaches
 * IntroductionCountWatcher to the text field. initData loads the company detail through
 * CompanyIntroductionObserver. Submitting sends uid, company_id and the text to the introduce-edit
 * endpoint, with CompanyIntroSaveObserver handling the reply.
 */
package com.hjq.tangNet.mvp.card;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.toast.ToastUtils;

import app.api.ApiRequests;

import java.util.HashMap;
import java.util.Map;

public class CompanyIntroductionActivity extends MyActivity {

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.tv_count)
    AppCompatTextView tvCount;

    String companyId;

    public static void start(Context context, String companyId) {
        Intent intent = new Intent(context, CompanyIntroductionActivity.class);
        // "id" is always put, even when null; unlike CompanyInfoActivity, this screen has no
        // create mode.
        intent.putExtra("id", companyId);
        context.startActivity(intent);
    }

    @OnClick(R.id.bt_submit)
    public void click(View view) {
        if (view.getId() == R.id.bt_submit) {
            String content = etContent.getText().toString();
            // Empty content stops the submit, with the field's hint shown as the message.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show(etContent.getHint().toString());
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("uid", UserSessionManager.getInstance().getUid());
            // Sends companyId as read in initView; it is not checked for empty here.
            params.put("company_id", companyId);
            params.put("introduce", content);
            CompanyIntroSaveObserver observer = new CompanyIntroSaveObserver(this,this);
            ApiRequests.getTextWithMap("/api/card/post_my_company_introduce_edit.html", params, this)
                    .subscribe(observer);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_introduction;
    }

    @Override
    protected void initView() {
        companyId = getIntent().getStringExtra("id");
        // Runs after view binding, so etContent is already set when the watcher is attached.
        etContent.addTextChangedListener(new IntroductionCountWatcher(this));
    }

    @Override
    protected void initData() {
        // Loads on every open, whatever companyId holds.
        CompanyIntroductionObserver observer = new CompanyIntroductionObserver(this,this);
        ApiRequests.getCompanyDetail(
                UserSessionManager.getInstance().getUid(),
                companyId,
                this).subscribe(observer);
    }
}
