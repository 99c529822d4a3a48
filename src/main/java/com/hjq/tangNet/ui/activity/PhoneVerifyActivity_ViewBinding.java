/*
 * Binds a PhoneVerifyActivity to its layout. The phone view and the code field are looked up and
 * assigned, while the countdown view and the commit button are assigned and also forward clicks to
 * the activity's single onClick. unbind nulls every field and removes both listeners, and it
 * throws if called twice.
 */
package com.hjq.tangNet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbeno.tangNet.R;
import com.hjq.widget.view.CountdownView;

public final class PhoneVerifyActivity_ViewBinding implements Unbinder {
  /**
   * A null value means unbind has already run.
   */
  private PhoneVerifyActivity target;

  private View countdownClickView;

  private View commitClickView;

  @UiThread
  public PhoneVerifyActivity_ViewBinding(PhoneVerifyActivity target) {
    // The layout must already be set, because every lookup below searches the window's decor view
    // and fails hard when an id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    PhoneVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw.
    this.target = null;

    target.mPhoneView = null;
    target.mCodeView = null;
    target.mCountdownView = null;
    target.mCommitView = null;

    // Removing the listeners drops the activity reference that each anonymous listener captures.
    countdownClickView.setOnClickListener(null);
    countdownClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }

  @UiThread
  public PhoneVerifyActivity_ViewBinding(final PhoneVerifyActivity target, View source) {
    this.target = target;

    View view;
    // The phone view is checked only as a TextView, whereas the code view below must be an
    // EditText.
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.tv_phone_verify_phone, "field 'mPhoneView'", TextView.class);
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.et_phone_verify_code, "field 'mCodeView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cv_phone_verify_countdown, "field 'mCountdownView' and method 'onClick'");
    target.mCountdownView = Utils.castView(view, R.id.cv_phone_verify_countdown, "field 'mCountdownView'", CountdownView.class);
    countdownClickView = view;
    // Both listeners route to the same onClick, so the activity distinguishes them by the view it
    // receives; the debouncing base class ignores rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone_verify_commit, "field 'mCommitView' and method 'onClick'");
    target.mCommitView = Utils.castView(view, R.id.btn_phone_verify_commit, "field 'mCommitView'", Button.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }
}
