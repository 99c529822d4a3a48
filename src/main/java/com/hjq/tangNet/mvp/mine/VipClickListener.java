/*
 * Click listener that opens the membership web page in WebActivity from the fragment's attached
 * activity, then dismisses the fragment's buyVipDialog.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

import com.hjq.tangNet.ui.activity.WebActivity;

class VipClickListener implements View.OnClickListener {
  final MineFragment owner;

  VipClickListener(MineFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public void onClick(View view) {
    WebActivity.start(owner.getAttachActivity(), "https://app.example/h5/my_vip.html", "我的会员");
    owner.buyVipDialog.dismiss();
  }
}
