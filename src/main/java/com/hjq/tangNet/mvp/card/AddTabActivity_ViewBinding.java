/*
 * Wires AddTabActivity's views with ButterKnife. The constructor looks up each required view by
 * id, stores it in the activity's field and sets a debounced click listener on the submit button,
 * and unbind reverses all of this. The one-argument constructor binds against the window's decor
 * view, so the activity's content view must already be set.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbeno.tangNet.R;
import com.hjq.bar.TitleBar;

public class AddTabActivity_ViewBinding implements Unbinder {
  private AddTabActivity target;

  private View submitView;

  @UiThread
  public AddTabActivity_ViewBinding(AddTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTabActivity_ViewBinding(AddTabActivity target, View source) {
    this.target = target;

    View view;
    // If bt_submit is missing, the error thrown names both the field and the onClick method that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    // Kept so unbind can still detach the listener after the activity's field has been cleared.
    submitView = view;
    view.setOnClickListener(new SubmitClickListener(this, target));
    target.etTab = Utils.findRequiredViewAsType(source, R.id.et_tab, "field 'etTab'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", AppCompatTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTabActivity target = this.target;
    // A second unbind call fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSubmit = null;
    target.etTab = null;
    target.tvCount = null;
    target.title = null;

    // Removing the listener drops SubmitClickListener's references to this binding and to the
    // activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
