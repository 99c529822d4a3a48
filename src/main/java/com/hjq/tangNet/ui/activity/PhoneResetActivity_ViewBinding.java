/*
 * Binds a PhoneResetActivity to its layout. Two EditText fields are looked up and assigned, while
 * the countdown view and the commit button are assigned and also forward clicks to the activity's
 * shared onClick. unbind clears every field and detaches both listeners, and it may run only once.
 */
package com.hjq.tangNet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbeno.tangNet.R;
import com.hjq.widget.view.CountdownView;

public final class PhoneResetActivity_ViewBinding implements Unbinder {
  /**
   * unbind nulls this, so a null value marks the binding as already cleared.
   */
  private PhoneResetActivity target;

  private View countdownClickView;

  private View commitClickView;

  @UiThread
  public PhoneResetActivity_ViewBinding(PhoneResetActivity target) {
    // Uses the decor view as the search root, so the layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    PhoneResetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneView = null;
    target.mCodeView = null;
    target.mCountdownView = null;
    target.mCommitView = null;

    // Detaching the listeners drops their captured reference to the activity.
    countdownClickView.setOnClickListener(null);
    countdownClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }

  @UiThread
  public PhoneResetActivity_ViewBinding(final PhoneResetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an EditText.
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.et_phone_reset_phone, "field 'mPhoneView'", EditText.class);
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.et_phone_reset_code, "field 'mCodeView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cv_phone_reset_countdown, "field 'mCountdownView' and method 'onClick'");
    target.mCountdownView = Utils.castView(view, R.id.cv_phone_reset_countdown, "field 'mCountdownView'", CountdownView.class);
    countdownClickView = view;
    // Both listeners share target.onClick, so the activity must branch on the clicked view;
    // debouncing drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone_reset_commit, "field 'mCommitView' and method 'onClick'");
    target.mCommitView = Utils.castView(view, R.id.btn_phone_reset_commit, "field 'mCommitView'", Button.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }
}
