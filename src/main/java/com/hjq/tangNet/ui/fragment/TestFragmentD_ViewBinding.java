/*
 * Binds the fifteen buttons of TestFragmentD's layout to the fragment's single onClick handler,
 * and later releases those bindings. The constructor finds each required view by id inside source,
 * keeps it in a field and gives it a DebouncingOnClickListener that forwards the click to
 * target.onClick(v), so one handler tells the buttons apart by the view it receives. unbind may
 * run only once after construction: it clears target first, then detaches every listener and drops
 * every view reference.
 */
package com.hjq.tangNet.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbeno.tangNet.R;

public final class TestFragmentD_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bound and acts as the bound flag: unbind sets it to null and refuses
   * a second call.
   */
  private TestFragmentD target;

  /**
   * Each button view is stored only so unbind can remove its listener later; the constructor and
   * unbind are the only code that touches these fields.
   */
  private View btnTestDialog;
  private View btnTestHint;
  private View btnTestLogin;
  private View btnTestRegister;
  private View btnTestForget;
  private View btnTestReset;
  private View btnTestVerify;
  private View btnTestChange;
  private View btnTestPersonal;
  private View btnTestSetting;
  private View btnTestAbout;
  private View btnTestBrowser;
  private View btnTestImage;
  private View btnTestCrash;
  private View btnTestPay;

  /**
   * Runs on the UI thread because it sets listeners on views; the anonymous listeners capture the
   * final parameter target rather than the field, which is why unbind must detach them as well as
   * clearing the field.
   */
  @UiThread
  public TestFragmentD_ViewBinding(final TestFragmentD target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws when the id is absent from source, and the
    // description text names the onClick binding that needed the view, so a layout missing any one
    // button fails here.
    view = Utils.findRequiredView(source, R.id.btn_test_dialog, "method 'onClick'");
    btnTestDialog = view;
    // The debouncing listener ignores further clicks until its pending re-enable runs on the main
    // looper, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every button forwards to this same method, so the fragment has to branch on v's id to
        // know which button was pressed.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_hint, "method 'onClick'");
    btnTestHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_login, "method 'onClick'");
    btnTestLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_register, "method 'onClick'");
    btnTestRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_forget, "method 'onClick'");
    btnTestForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_reset, "method 'onClick'");
    btnTestReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_verify, "method 'onClick'");
    btnTestVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_change, "method 'onClick'");
    btnTestChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_personal, "method 'onClick'");
    btnTestPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_setting, "method 'onClick'");
    btnTestSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_about, "method 'onClick'");
    btnTestAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_browser, "method 'onClick'");
    btnTestBrowser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_image, "method 'onClick'");
    btnTestImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_crash, "method 'onClick'");
    btnTestCrash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_pay, "method 'onClick'");
    btnTestPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, rather than calling setOnClickListener
    // on the fields it has already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous object that holds the fragment, so the view tree
    // no longer keeps the fragment reachable; nulling the field then releases the view itself.
    btnTestDialog.setOnClickListener(null);
    btnTestDialog = null;
    btnTestHint.setOnClickListener(null);
    btnTestHint = null;
    btnTestLogin.setOnClickListener(null);
    btnTestLogin = null;
    btnTestRegister.setOnClickListener(null);
    btnTestRegister = null;
    btnTestForget.setOnClickListener(null);
    btnTestForget = null;
    btnTestReset.setOnClickListener(null);
    btnTestReset = null;
    btnTestVerify.setOnClickListener(null);
    btnTestVerify = null;
    btnTestChange.setOnClickListener(null);
    btnTestChange = null;
    btnTestPersonal.setOnClickListener(null);
    btnTestPersonal = null;
    btnTestSetting.setOnClickListener(null);
    btnTestSetting = null;
    btnTestAbout.setOnClickListener(null);
    btnTestAbout = null;
    btnTestBrowser.setOnClickListener(null);
    btnTestBrowser = null;
    btnTestImage.setOnClickListener(null);
    btnTestImage = null;
    btnTestCrash.setOnClickListener(null);
    btnTestCrash = null;
    btnTestPay.setOnClickListener(null);
    btnTestPay = null;
  }
}
