/*
 * Binds EditVideoActivity's title bar and video player fields from the given root view and routes
 * the upload, get-video and delete views to the activity's click method. The single-argument
 * constructor uses the window's decor view as that root. unbind clears the bound fields and click
 * listeners, and calling it a second time throws.
 */
package com.hjq.tangNet.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.welbeno.tangNet.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.hjq.bar.TitleBar;

public class EditVideoActivity_ViewBinding implements Unbinder {
  private EditVideoActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View uploadView;
  private View getVideoView;
  private View deleteView;

  @UiThread
  public EditVideoActivity_ViewBinding(EditVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditVideoActivity_ViewBinding(final EditVideoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout. The title id comes from
    // com.welbeno.tangNet.R, which matches the activity's annotation.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, com.welbeno.tangNet.R.id.video_view, "field 'mVideoView'", JZVideoPlayerStandard.class);
    view = Utils.findRequiredView(source, com.welbeno.tangNet.R.id.bt_upload, "method 'click'");
    uploadView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps do
    // not reach click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, com.welbeno.tangNet.R.id.iv_get_video, "method 'click'");
    getVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, com.welbeno.tangNet.R.id.bt_delete, "method 'click'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditVideoActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mVideoView = null;

    uploadView.setOnClickListener(null);
    uploadView = null;
    getVideoView.setOnClickListener(null);
    getVideoView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
