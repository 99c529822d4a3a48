/*
 * Click handler that starts MyCodeActivity by class through the hosting MineFragment's
 * startActivity helper.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

class MyCodeClickListener implements View.OnClickListener {

    final MineFragment fragment;

    MyCodeClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(MyCodeActivity.class);
    }
}
