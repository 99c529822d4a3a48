/*
 * Card-management menu: initView binds seven rows to this activity as their shared click listener,
 * and onClick maps each row id to the screen it opens. initData has nothing to load.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.card.InfoActivity;
import com.hjq.tangNet.mvp.card.MoreConstantActivity;
import com.hjq.tangNet.mvp.card.MyCompanyActivity;
import com.hjq.tangNet.mvp.card.MyPhotoActivity;
import com.hjq.tangNet.mvp.card.MyTabActivity;
import com.hjq.tangNet.ui.activity.EditVideoActivity;

public class CardManageActivity extends MyActivity implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_manage;
    }

    @Override
    protected void initView() {
        // Every row shares this listener, so a new row needs both a binding here and a case in
        // onClick.
        findViewById(R.id.linear_base_info).setOnClickListener(this);
        findViewById(R.id.linear_introduction).setOnClickListener(this);
        findViewById(R.id.linear_my_video).setOnClickListener(this);
        findViewById(R.id.linear_picture).setOnClickListener(this);
        findViewById(R.id.linear_company).setOnClickListener(this);
        findViewById(R.id.linear_tab).setOnClickListener(this);
        findViewById(R.id.linear_constant).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Most rows open a screen by class through startActivity. The video row instead goes
        // through EditVideoActivity.start with an empty string argument. Unknown ids reach default
        // and do nothing.
        switch (v.getId()) {
            case R.id.linear_base_info:
                startActivity(InfoActivity.class);
                break;
            case R.id.linear_introduction:
                startActivity(MyIntroductionActivity.class);
                break;
            case R.id.linear_my_video:
                EditVideoActivity.start(this,"");
                break;
            case R.id.linear_picture:
                startActivity(MyPhotoActivity.class);
                break;
            case R.id.linear_company:
                startActivity(MyCompanyActivity.class);
                break;
            case R.id.linear_tab:
                startActivity(MyTabActivity.class);
                break;
            case R.id.linear_constant:
                startActivity(MoreConstantActivity.class);
                break;
            default:
        }
    }
}
