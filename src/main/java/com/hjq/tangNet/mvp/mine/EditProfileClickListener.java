/*
 * Click handler that starts UserEditeActivity through the hosting MineFragment's startActivity
 * helper.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

class EditProfileClickListener implements View.OnClickListener {

    final MineFragment fragment;

    EditProfileClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(UserEditeActivity.class);
    }
}
