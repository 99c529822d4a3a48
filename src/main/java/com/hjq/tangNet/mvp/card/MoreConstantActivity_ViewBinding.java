/*
 * Binding for the contact list screen. It assigns the content layout, empty layout and
 * RecyclerView to the activity's fields. It routes debounced clicks from both add buttons to the
 * activity's click method. unbind nulls those fields, detaches both listeners and throws if called
 * again.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbeno.tangNet.R;

public class MoreConstantActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. Cleared by unbind, and a null value marks a released binding.
   */
  private MoreConstantActivity target;

  /**
   * The add buttons are kept only so unbind can remove their listeners.
   */
  private View tvAdd1View;

  private View tvAdd2View;

  @UiThread
  public MoreConstantActivity_ViewBinding(MoreConstantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreConstantActivity_ViewBinding(final MoreConstantActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, and the message names the field.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_1, "method 'click'");
    tvAdd1View = view;
    // Both add buttons get their own debounced listener, and both call the same click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_2, "method 'click'");
    tvAdd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the activity fields can still be cleared after this.target is nulled.
    MoreConstantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.clEmpty = null;
    target.recycler = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    tvAdd1View.setOnClickListener(null);
    tvAdd1View = null;
    tvAdd2View.setOnClickListener(null);
    tvAdd2View = null;
  }
}
