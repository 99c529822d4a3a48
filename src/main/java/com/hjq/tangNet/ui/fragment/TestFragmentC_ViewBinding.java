/*
 * Stores the fragment's image view in a field and wires eight buttons so every click calls
 * target.onClick with the clicked view. Each button is kept in its own field only so unbind can
 * detach its listener later. Unbind clears the image field, removes all eight listeners and can
 * run only once, because a second call finds target already null and throws.
 */
package com.hjq.tangNet.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbeno.tangNet.R;

public final class TestFragmentC_ViewBinding implements Unbinder {
  private TestFragmentC target;

  /**
   * Each of these eight fields holds one button found in the constructor and is read again only by
   * unbind.
   */
  private View btnTestImage1View;

  private View btnTestImage2View;

  private View btnTestImage3View;

  private View btnTestImage4View;

  private View btnTestToastView;

  private View btnTestPermissionView;

  private View btnTestStateBlackView;

  private View btnTestStateWhiteView;

  @UiThread
  public TestFragmentC_ViewBinding(final TestFragmentC target, View source) {
    this.target = target;

    // Throws if iv_test_image is missing or is not an ImageView.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_test_image, "field 'mImageView'", ImageView.class);
    View view;
    // This button is bound only for its click, with no target field. A missing id still throws,
    // and the message names onClick.
    view = Utils.findRequiredView(source, R.id.btn_test_image1, "method 'onClick'");
    btnTestImage1View = view;
    // The listener captures the final target parameter rather than this.target, so it keeps
    // working until it is detached. Because every button shares target.onClick, that method must
    // tell the buttons apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_image2, "method 'onClick'");
    btnTestImage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_image3, "method 'onClick'");
    btnTestImage3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_image4, "method 'onClick'");
    btnTestImage4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The toast and permission buttons follow the same pattern as the four image buttons, all
    // sharing one onClick.
    view = Utils.findRequiredView(source, R.id.btn_test_toast, "method 'onClick'");
    btnTestToastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_permission, "method 'onClick'");
    btnTestPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The two state buttons are bound the same way. The shared local view is reassigned before
    // each lookup.
    view = Utils.findRequiredView(source, R.id.btn_test_state_black, "method 'onClick'");
    btnTestStateBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_state_white, "method 'onClick'");
    btnTestStateWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TestFragmentC target = this.target;
    // Unbind is allowed once. A second call throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;

    // Each button's listener is removed before its field is nulled. Otherwise the button would
    // still hold a listener that refers to the fragment.
    btnTestImage1View.setOnClickListener(null);
    btnTestImage1View = null;
    btnTestImage2View.setOnClickListener(null);
    btnTestImage2View = null;
    btnTestImage3View.setOnClickListener(null);
    btnTestImage3View = null;
    btnTestImage4View.setOnClickListener(null);
    btnTestImage4View = null;
    btnTestToastView.setOnClickListener(null);
    btnTestToastView = null;
    btnTestPermissionView.setOnClickListener(null);
    btnTestPermissionView = null;
    btnTestStateBlackView.setOnClickListener(null);
    btnTestStateBlackView = null;
    // This last button completes the teardown, so after unbind neither this object nor any button
    // refers to the fragment.
    btnTestStateWhiteView.setOnClickListener(null);
    btnTestStateWhiteView = null;
  }
}
