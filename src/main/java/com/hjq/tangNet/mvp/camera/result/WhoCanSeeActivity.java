/*
 * Offers three visibility rows and returns the tapped one at once. The current choice arrives as
 * the "chooseId" extra and shows one check icon. Any tap on a row sends a code under "choose" with
 * result code 50 and finishes, with no confirm step.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;

import java.util.ArrayList;
import java.util.List;

public class WhoCanSeeActivity extends MyActivity implements View.OnClickListener {

    int chooseIndex;
    List<ImageView> yesIcons = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_who_can_see;
    }

    @Override
    protected void initView() {
        chooseIndex = getIntent().getIntExtra("chooseId", 0);
        findViewById(R.id.public_ll).setOnClickListener(this);
        findViewById(R.id.self_ll).setOnClickListener(this);
        findViewById(R.id.friend_ll).setOnClickListener(this);
        yesIcons.add(findViewById(R.id.iv_yes_1));
        yesIcons.add(findViewById(R.id.iv_yes_2));
        yesIcons.add(findViewById(R.id.iv_yes_3));
        for (ImageView iv :
                yesIcons) {
            iv.setVisibility(View.INVISIBLE);
        }
        // chooseIndex must be 0 to 2; any other value makes get throw.
        yesIcons.get(chooseIndex).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {

        int ans = 0;

        // The codes are public 0, friend 1, self 2. A view id outside these three keeps ans at 0.
        switch (view.getId()) {
            case R.id.public_ll:
                ans = 0;
                break;
            case R.id.self_ll:
                ans = 2;
                break;
            case R.id.friend_ll:
                ans = 1;
                break;


        }

        Intent intent = new Intent();
        intent.putExtra("choose", ans);
        // Result code 50 is not RESULT_OK, so callers must match 50.
        setResult(50, intent);
        finish();
    }


}
