/*
 * Binds SettingActivity's settings screen. The constructor looks up seven setting rows by id and
 * stores three views in the activity's fields: the cache and auto-login rows as SettingBar and the
 * switch as SwitchButton. It routes clicks from seven rows to the activity's single onClick
 * through debouncing listeners. The clickable rows are kept here so that unbind can remove their
 * listeners and null its own references along with the activity's fields. unbind works once, and a
 * second call throws IllegalStateException.
 */
package com.hjq.tangNet.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbeno.tangNet.R;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.SwitchButton;

public final class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the marker that the bindings are already cleared.
   */
  private SettingActivity target;

  /**
   * Each of these row references exists only so unbind can detach the click listener it set.
   */
  private View cacheBarView;

  private View autoLoginBarView;

  private View languageBarView;

  private View updateBarView;

  private View agreementBarView;

  private View aboutBarView;

  private View exitBarView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCleanCacheView = null;
    target.mAutoLoginView = null;
    target.mAutoSwitchView = null;

    // Removing the listeners stops the rows from holding the activity through the anonymous
    // listeners after unbind.
    cacheBarView.setOnClickListener(null);
    cacheBarView = null;
    autoLoginBarView.setOnClickListener(null);
    autoLoginBarView = null;
    languageBarView.setOnClickListener(null);
    languageBarView = null;
    updateBarView.setOnClickListener(null);
    updateBarView = null;
    agreementBarView.setOnClickListener(null);
    agreementBarView = null;
    aboutBarView.setOnClickListener(null);
    aboutBarView = null;
    exitBarView.setOnClickListener(null);
    exitBarView = null;
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.sb_setting_cache, "field 'mCleanCacheView' and method 'onClick'");
    target.mCleanCacheView = Utils.castView(view, R.id.sb_setting_cache, "field 'mCleanCacheView'", SettingBar.class);
    cacheBarView = view;
    // The debouncing listener drops repeated taps in quick succession. Every row calls the same
    // target.onClick, which has to tell the rows apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_auto, "field 'mAutoLoginView' and method 'onClick'");
    target.mAutoLoginView = Utils.castView(view, R.id.sb_setting_auto, "field 'mAutoLoginView'", SettingBar.class);
    autoLoginBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switch is only stored in a field and gets no listener, so unbind just nulls the field.
    target.mAutoSwitchView = Utils.findRequiredViewAsType(source, R.id.sb_setting_switch, "field 'mAutoSwitchView'", SwitchButton.class);
    // The rows from language to exit have no matching field and are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.sb_setting_language, "method 'onClick'");
    languageBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_update, "method 'onClick'");
    updateBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_agreement, "method 'onClick'");
    agreementBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_about, "method 'onClick'");
    aboutBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_exit, "method 'onClick'");
    exitBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
}
