/*
 * Click handler that opens MyFansActivity through its static start method, passing the attached
 * activity and the flag true. The flag's meaning lives in MyFansActivity.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

import com.hjq.tangNet.mvp.message.activity.MyFansActivity;

class MyFansStartClickListener implements View.OnClickListener {

    final MineFragment fragment;

    MyFansStartClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MyFansActivity.start(fragment.getAttachActivity(), true);
    }
}
