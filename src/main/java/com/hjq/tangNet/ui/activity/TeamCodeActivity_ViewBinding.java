/*
 * Butter Knife binding for TeamCodeActivity: the constructor looks up six views by id in the
 * source view and assigns them to the activity's annotated fields. unbind nulls those fields, and
 * it may run only once.
 */
package com.hjq.tangNet.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbeno.tangNet.R;

public class TeamCodeActivity_ViewBinding implements Unbinder {
    private TeamCodeActivity target;

  @UiThread
  public TeamCodeActivity_ViewBinding(TeamCodeActivity target) {
    // Uses the window's decor view, so the ids are looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamCodeActivity target = this.target;
    // The nulled target marks the bindings as cleared, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTeamName = null;
    target.tvOwnerName = null;
    target.tvDate = null;
    target.ivCode = null;
    target.tvId = null;
  }

    @UiThread
    public TeamCodeActivity_ViewBinding(TeamCodeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class, and the
        // field name in the description appears in that error.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tvTeamName'", TextView.class);
        target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tvOwnerName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    }
}
