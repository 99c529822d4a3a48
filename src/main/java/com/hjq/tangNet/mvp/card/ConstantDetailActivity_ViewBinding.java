/*
 * ButterKnife-style binding for the contact detail screen. The constructor looks up five required
 * views and assigns them to the activity's fields. It then finds three clickable views and routes
 * their debounced clicks to the activity's click method. unbind clears those fields and listeners,
 * and it may run once only. Views are searched under the given root, which defaults to the
 * window's decor view.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.welbeno.tangNet.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.tangNet.widget.RoundImageView;

public class ConstantDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private ConstantDetailActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View linearHeadView;

  private View linearQrCodeView;

  private View tvFinishView;

  @UiThread
  public ConstantDetailActivity_ViewBinding(ConstantDetailActivity target) {
    // The decor view is the root of the whole window, so the ids are searched through the entire
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConstantDetailActivity_ViewBinding(final ConstantDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, com.welbeno.tangNet.R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    target.iv_qr_code = Utils.findRequiredViewAsType(source, com.welbeno.tangNet.R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    target.etConstant = Utils.findRequiredViewAsType(source, com.welbeno.tangNet.R.id.et_constant, "field 'etConstant'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, com.welbeno.tangNet.R.id.et_phone, "field 'etPhone'", EditText.class);
    // Click targets are looked up as plain View because only setOnClickListener is needed on them.
    view = Utils.findRequiredView(source, com.welbeno.tangNet.R.id.linear_head, "method 'click'");
    linearHeadView = view;
    // Each debounced listener ignores further clicks until it re-enables itself on the main
    // thread, so a double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, com.welbeno.tangNet.R.id.linear_qr_code, "method 'click'");
    linearQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, com.welbeno.tangNet.R.id.tv_finish, "method 'click'");
    tvFinishView = view;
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
    // The target is copied to a local so its fields can still be cleared after this.target is
    // nulled.
    ConstantDetailActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ivHead = null;
    target.iv_qr_code = null;
    target.etConstant = null;
    target.etPhone = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    linearHeadView.setOnClickListener(null);
    linearHeadView = null;
    linearQrCodeView.setOnClickListener(null);
    linearQrCodeView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
