/*
 * Connects LoginActivity's view fields to the views in its layout and sends clicks on the commit
 * button, the QQ and WeChat icons and the forget-password text to the activity's single
 * onClick(View). The one-argument constructor searches the activity window's decor view, and the
 * two-argument constructor does the lookups and attaches listeners. unbind() reverses this once,
 * clearing the activity's fields and removing the four listeners.
 */
package com.hjq.tangNet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbeno.tangNet.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so it doubles as the guard that rejects a second unbind().
   */
  private LoginActivity target;

  /**
   * Views with click listeners are kept here as well as on the activity, so unbind() can still
   * detach them after the activity's fields are cleared. The forget view has no activity field at
   * all.
   */
  private View viewCommit;

  private View viewQq;

  private View viewWx;

  private View viewForget;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the window's root, so every id in the content layout is reachable. The
    // content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind() twice fails loudly here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogoView = null;
    target.mBodyLayout = null;
    target.mPhoneView = null;
    target.mPasswordView = null;
    target.mCommitView = null;
    target.mBlankView = null;
    target.mOtherView = null;
    target.mQQView = null;
    target.mWeChatView = null;

    // Listeners are removed through the kept references, because the activity's fields were just
    // set to null.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
    viewForget.setOnClickListener(null);
    viewForget = null;
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException that names the field if the id is
    // missing or the view has the wrong type.
    target.mLogoView = Utils.findRequiredViewAsType(source, R.id.iv_login_logo, "field 'mLogoView'", ImageView.class);
    target.mBodyLayout = Utils.findRequiredViewAsType(source, R.id.ll_login_body, "field 'mBodyLayout'", LinearLayout.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mPhoneView'", EditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mPasswordView'", EditText.class);
    // The view is looked up once as a plain View so the same instance is cast into the Button
    // field and also given the listener.
    view = Utils.findRequiredView(source, R.id.btn_login_commit, "field 'mCommitView' and method 'onClick'");
    target.mCommitView = Utils.castView(view, R.id.btn_login_commit, "field 'mCommitView'", Button.class);
    viewCommit = view;
    // The debouncing listener drops a click that arrives before it re-enables itself on the main
    // thread, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBlankView = Utils.findRequiredView(source, R.id.v_login_blank, "field 'mBlankView'");
    target.mOtherView = Utils.findRequiredView(source, R.id.ll_login_other, "field 'mOtherView'");
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'mQQView' and method 'onClick'");
    // mQQView and mWeChatView are plain View fields, so no cast is needed.
    target.mQQView = view;
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wx, "field 'mWeChatView' and method 'onClick'");
    target.mWeChatView = view;
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is bound here, and viewForget is the only reference unbind() has to it.
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "method 'onClick'");
    viewForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
}
