/*
 * Stores the fragment's switch button and countdown view in its fields and sends countdown clicks
 * to target.onClick through a debouncing listener. Unbind clears both fields and detaches that
 * listener, and it can run only once.
 */
package com.hjq.tangNet.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbeno.tangNet.R;
import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.SwitchButton;

public final class TestFragmentB_ViewBinding implements Unbinder {
  private TestFragmentB target;

  /**
   * Keeps the countdown view after binding so unbind can remove its listener without another
   * lookup.
   */
  private View countdownClickView;

  @UiThread
  public TestFragmentB_ViewBinding(final TestFragmentB target, View source) {
    this.target = target;

    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.sb_test_switch, "field 'mSwitchButton'", SwitchButton.class);
    View view;
    // One lookup serves both the field and the click binding. castView then checks the view's type
    // against CountdownView.
    view = Utils.findRequiredView(source, R.id.cv_test_countdown, "field 'mCountdownView' and method 'onClick'");
    target.mCountdownView = Utils.castView(view, R.id.cv_test_countdown, "field 'mCountdownView'", CountdownView.class);
    countdownClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TestFragmentB target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchButton = null;
    target.mCountdownView = null;

    // Detaching the listener stops the view from holding the anonymous listener, and through it
    // the target fragment, after unbind.
    countdownClickView.setOnClickListener(null);
    countdownClickView = null;
  }
}
