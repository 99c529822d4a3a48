/*
 * Hub screen for editing one company. start() passes the company id in the "id" extra, initView
 * reads it back, and click() opens the editor for the tapped row, handing the id along. The
 * product and news rows open web pages with the id in a bundle under "company_id". The other four
 * rows start screens that take the id directly.
 */
package com.hjq.tangNet.mvp.card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.ui.activity.EditVideoActivity;
import com.hjq.tangNet.ui.activity.WebActivity;

public class EditCompanyActivity
        extends MyActivity {

    /**
     * Stays null if the activity was started without the "id" extra, and is then passed on as
     * null.
     */
    String companyId;

    public static void start(
            Context context,
            String companyId) {
        Intent intent = new Intent(context, EditCompanyActivity.class);
        // This key must match the one read in initView.
        intent.putExtra("id", companyId);
        context.startActivity(intent);
    }

    @OnClick({R.id.linear_info, R.id.linear_product_introduction, R.id.linear_information,
            R.id.linear_company_photo, R.id.linear_my_video, R.id.linear_company})
    public void click(View view) {
        // Ids not listed in a case fall through and do nothing.
        switch (view.getId()) {
            case R.id.linear_info:
                CompanyInfoActivity.start(this, companyId);
                break;
            case R.id.linear_product_introduction:
                // Both web rows send the id in a fresh bundle under "company_id", unlike the
                // native screens, which take it as an argument.
                Bundle bundle = new Bundle();
                bundle.putString("company_id", companyId);
                WebActivity.start(this, "https://app.company.example/h5/my_company_product_list.html", "企业产品介绍", bundle);
                break;
            case R.id.linear_information:
                Bundle bundle2 = new Bundle();
                bundle2.putString("company_id", companyId);
                WebActivity.start(this, "https://app.company.example/h5/my_company_news_list.html", "企业资讯",bundle2);
                break;
            case R.id.linear_company_photo:
                CompanyPhotoActivity.start(this,companyId);
                break;
            case R.id.linear_my_video:
                EditVideoActivity.start(this,companyId);
                break;
            case R.id.linear_company:
                CompanyIntroductionActivity.start(this,companyId);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_company;
    }

    @Override
    protected void initView() {
        // Read here, before any click can happen, so every branch of click sees the id.
        companyId = getIntent().getStringExtra("id");
    }

    /**
     * Nothing is loaded here; the intent already supplies the only state this screen needs.
     */
    @Override
    protected void initData() {

    }

}
