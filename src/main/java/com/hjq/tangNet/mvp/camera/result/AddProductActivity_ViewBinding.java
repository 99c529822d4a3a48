/*
 * Butter Knife binding for AddProductActivity: it finds the form's views under the given root,
 * stores them on the activity and fits the picture view and save button with click listeners.
 * unbind undoes this and may run only once; a second call throws IllegalStateException.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbeno.tangNet.R;

public class AddProductActivity_ViewBinding implements Unbinder {
  private AddProductActivity target;

  private View icAddPicView;

  private View saveButtonView;

  @UiThread
  public AddProductActivity_ViewBinding(AddProductActivity target) {
    // The one-argument form uses the window's decor view as the root, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProductActivity_ViewBinding(final AddProductActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etLink = Utils.findRequiredViewAsType(source, R.id.et_link, "field 'etLink'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ic_add_pic, "field 'icAddPic' and method 'click'");
    target.icAddPic = Utils.castView(view, R.id.ic_add_pic, "field 'icAddPic'", ImageView.class);
    icAddPicView = view;
    view.setOnClickListener(new AddProductClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'click'");
    saveButtonView = view;
    // The save button's listener forwards each click to the activity's click method, which tells
    // the views apart by id.
    view.setOnClickListener(new BindClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail at once.
    this.target = null;

    target.etName = null;
    target.etPrice = null;
    target.etLink = null;
    target.icAddPic = null;

    // Removing the listeners drops their references to this binding and to the activity.
    icAddPicView.setOnClickListener(null);
    icAddPicView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
