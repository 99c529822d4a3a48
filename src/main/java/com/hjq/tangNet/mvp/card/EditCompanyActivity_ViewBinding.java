/*
 * Binding for the edit company screen. It finds six required row views under the root and gives
 * each a debounced listener that calls the activity's click method. Each view is kept so unbind
 * can remove its listener. No activity fields are bound. unbind can run once, and a second call
 * throws IllegalStateException.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbeno.tangNet.R;

public class EditCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound. unbind nulls it, and a null value marks the binding as released.
   */
  private EditCompanyActivity target;

  /**
   * The row views are stored only so unbind can clear their listeners later.
   */
  private View linearInfoView;

  private View linearProductIntroductionView;

  private View linearInformationView;

  private View linearCompanyPhotoView;

  private View linearMyVideoView;

  private View linearCompanyView;

  @UiThread
  public EditCompanyActivity_ViewBinding(EditCompanyActivity target) {
    // Uses the window's decor view as the root, so every row id is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCompanyActivity_ViewBinding(final EditCompanyActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.linear_info, "method 'click'");
    linearInfoView = view;
    // The debounced listener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap starts one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The same lookup and listener pattern repeats for each row. Every listener calls the same
    // click method, which tells rows apart by view id.
    view = Utils.findRequiredView(source, R.id.linear_product_introduction, "method 'click'");
    linearProductIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_information, "method 'click'");
    linearInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_company_photo, "method 'click'");
    linearCompanyPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_my_video, "method 'click'");
    linearMyVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_company, "method 'click'");
    linearCompanyView = view;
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
    // The target is checked directly here, because this binding has no activity fields to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are detached before the references are dropped, so the rows no longer call into
    // the released activity.
    linearInfoView.setOnClickListener(null);
    linearInfoView = null;
    linearProductIntroductionView.setOnClickListener(null);
    linearProductIntroductionView = null;
    linearInformationView.setOnClickListener(null);
    linearInformationView = null;
    linearCompanyPhotoView.setOnClickListener(null);
    linearCompanyPhotoView = null;
    linearMyVideoView.setOnClickListener(null);
    linearMyVideoView = null;
    linearCompanyView.setOnClickListener(null);
    linearCompanyView = null;
  }
}
