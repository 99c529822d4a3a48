/*
 * Click listener that opens a web page titled with the home label in WebActivity, passing the uid
 * from the user session along with the page address.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.activity.WebActivity;

class OtherHomeClickListener implements View.OnClickListener {
  final MineFragment owner;

  OtherHomeClickListener(MineFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public void onClick(View view) {
    String uid = UserSessionManager.getInstance().getUid();
    WebActivity.start(owner.getActivity(), "https://app.example/h5/user_other_index.html", "主页", uid);
  }
}
