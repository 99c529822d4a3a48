/*
 * Binds MyPhotoActivity's recycler and save button under a root view and wires the button to
 * MyPhotoClick; unbind clears the references and the listener.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbeno.tangNet.R;

public class MyPhotoActivity_ViewBinding implements Unbinder {
  private MyPhotoActivity target;

  private View delayedButton;

  @UiThread
  public MyPhotoActivity_ViewBinding(MyPhotoActivity target) {
    // Defaults the root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPhotoActivity_ViewBinding(final MyPhotoActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // Held in a field so that unbind can remove its listener; the lookup throws if bt_save is
    // missing.
    delayedButton = Utils.findRequiredView(source, R.id.bt_save, "method 'click'");
    delayedButton.setOnClickListener(new MyPhotoClick(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPhotoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so only the first unbind succeeds and later calls throw at the
    // check above.
    this.target = null;

    target.recycler = null;

    delayedButton.setOnClickListener(null);
    delayedButton = null;
  }
}
