/*
 * Click handler that opens MyFansActivity by class through the fragment with no extra arguments.
 * MyFansStartClickListener instead passes a flag.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

import com.hjq.tangNet.mvp.message.activity.MyFansActivity;

class MyFansClickListener implements View.OnClickListener {

    final MineFragment fragment;

    MyFansClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(MyFansActivity.class);
    }
}
