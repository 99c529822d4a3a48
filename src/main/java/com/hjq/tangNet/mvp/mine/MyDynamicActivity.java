/*
 * Hosts DynamicListFragment in the cotiner container, passing the signed-in user's uid as the
 * "uid" argument; initData does nothing.
 */
package com.hjq.tangNet.mvp.mine;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.mvp.user.posts.DynamicListFragment;

public class MyDynamicActivity extends MyActivity {
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dynamic;
    }

    @Override
    protected void initView() {
        // A recreated screen gets its fragment back from the fragment manager.
        if (getSupportFragmentManager().findFragmentById(R.id.cotiner) != null) return;
        // The argument bundle is set before the transaction commits, so the fragment has the uid
        // when it is created.
        Bundle bundle = new Bundle();
        bundle.putString("uid", UserSessionManager.getInstance().getUid());
        DynamicListFragment fragment = new DynamicListFragment();
        fragment.setArguments(bundle);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(R.id.cotiner, fragment);
        beginTransaction.commit();
    }
}
