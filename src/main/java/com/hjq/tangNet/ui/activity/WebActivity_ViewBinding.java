/*
 * Butter Knife binding for WebActivity: the constructor finds a code image, an update text, a
 * progress bar and a com.tencent.smtt.sdk WebView by id and assigns them to the activity's fields.
 * unbind nulls those fields and throws if called again.
 */
package com.hjq.tangNet.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbeno.tangNet.R;
import com.tencent.smtt.sdk.WebView;

public final class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A null target means unbind already ran, so the second call fails instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCode = null;
    target.tvUpdate = null;
    target.mProgressBar = null;
    target.mWebView = null;
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_web_progress, "field 'mProgressBar'", ProgressBar.class);
    // The view is cast to the com.tencent.smtt.sdk WebView, not the platform WebView, so the
    // layout must declare that class.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_web_view, "field 'mWebView'", WebView.class);
  }
}
