/*
 * Binds ResourceFragment's title field to the required view with id title when the binding is
 * constructed. unbind clears that field and throws if it is called a second time.
 */
package com.hjq.tangNet.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.welbeno.tangNet.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;

public class ResourceFragment_ViewBinding implements Unbinder {
  private ResourceFragment target;

  @UiThread
  public ResourceFragment_ViewBinding(ResourceFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ResourceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
