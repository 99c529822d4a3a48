/*
 * Click handler that closes the buy-VIP dialog owned by its MessageListFragment through
 * dismissVipDialog.
 */
package com.hjq.tangNet.mvp.message;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
 final MessageListFragment owner;

 DismissClickListener2(MessageListFragment owner) {
  this.owner = owner;
 }

 @Override
 public void onClick(View view) {
  owner.dismissVipDialog();
 }
}
