/*
 * Binds PasswordResetActivity's two password inputs and its commit button, and routes commit
 * clicks through a debouncing listener to onClick(View). unbind() runs once and nulls the fields
 * and the listener.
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

public final class PasswordResetActivity_ViewBinding implements Unbinder {
  private PasswordResetActivity target;

  private View viewCommit;

  @UiThread
  public PasswordResetActivity_ViewBinding(PasswordResetActivity target) {
    // Binds against the decor view, which holds the activity's whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    PasswordResetActivity target = this.target;
    // target being null means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswordView1 = null;
    target.mPasswordView2 = null;
    target.mCommitView = null;

    // viewCommit still holds the button after mCommitView was cleared, so the listener can be
    // removed here.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }

  @UiThread
  public PasswordResetActivity_ViewBinding(final PasswordResetActivity target, View source) {
    this.target = target;

    View view;
    target.mPasswordView1 = Utils.findRequiredViewAsType(source, R.id.et_password_reset_password1, "field 'mPasswordView1'", EditText.class);
    target.mPasswordView2 = Utils.findRequiredViewAsType(source, R.id.et_password_reset_password2, "field 'mPasswordView2'", EditText.class);
    // A missing commit button or a view of the wrong type throws during binding.
    view = Utils.findRequiredView(source, R.id.btn_password_reset_commit, "field 'mCommitView' and method 'onClick'");
    target.mCommitView = Utils.castView(view, R.id.btn_password_reset_commit, "field 'mCommitView'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
}
