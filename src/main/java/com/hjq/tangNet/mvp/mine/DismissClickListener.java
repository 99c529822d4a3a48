/*
 * Click listener that closes the owning MineFragment's buyVipDialog.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
  final MineFragment owner;

  DismissClickListener(MineFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public void onClick(View view) {
    owner.buyVipDialog.dismiss();
  }
}
