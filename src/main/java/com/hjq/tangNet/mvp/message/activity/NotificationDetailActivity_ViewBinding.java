/*
 * Binds NotificationDetailActivity's emptyBg field to the view with id emptyBg and clears it again
 * on unbind. The one-argument constructor uses the window's decor view as the search root, and
 * findRequiredView throws if the view is missing. unbind works only once: a second call finds the
 * target already cleared and throws.
 */
package com.hjq.tangNet.mvp.message.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbeno.tangNet.R;

public class NotificationDetailActivity_ViewBinding implements Unbinder {
  private NotificationDetailActivity target;

  @UiThread
  public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyBg = null;
  }

  @UiThread
  public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target, View source) {
    this.target = target;

    target.emptyBg = Utils.findRequiredView(source, R.id.emptyBg, "field 'emptyBg'");
  }
}
