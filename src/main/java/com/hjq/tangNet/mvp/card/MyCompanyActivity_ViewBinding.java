/*
 * Binds MyCompanyActivity's views: the constructor looks up emptyBg, recycler and the add button
 * under a root view and attaches MyCompanyClick to the button. unbind releases all of them, and it
 * can do so only once.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbeno.tangNet.R;

public class MyCompanyActivity_ViewBinding implements Unbinder {
  private MyCompanyActivity target;

  private View delayedButton;

  @UiThread
  public MyCompanyActivity_ViewBinding(MyCompanyActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCompanyActivity_ViewBinding(final MyCompanyActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, using the quoted description in its message.
    target.emptyBg = Utils.findRequiredView(source, R.id.emptyBg, "field 'emptyBg'");
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // Kept as a field so that unbind can detach the listener.
    delayedButton = Utils.findRequiredView(source, R.id.bt_add, "method 'click'");
    delayedButton.setOnClickListener(new MyCompanyClick(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCompanyActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.emptyBg = null;
    target.recycler = null;

    delayedButton.setOnClickListener(null);
    delayedButton = null;
  }
}
