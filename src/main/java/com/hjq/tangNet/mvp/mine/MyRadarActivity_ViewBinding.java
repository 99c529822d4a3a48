/*
 * Binds MyRadarActivity's list container, refresh layout and sort icon by id. Taps on the sort row
 * go through a debounced listener to the activity's click. unbind may run only once: it nulls
 * those fields and removes the sort row's listener.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbeno.tangNet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyRadarActivity_ViewBinding implements Unbinder {
    private MyRadarActivity target;

    private View sortView;

    @UiThread
    public MyRadarActivity_ViewBinding(MyRadarActivity target) {
        // Binds against the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyRadarActivity_ViewBinding(final MyRadarActivity target, View source) {
        this.target = target;

        View view;
        target.linearList = Utils.findRequiredViewAsType(source, R.id.linear_list, "field 'linearList'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ivSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'ivSort'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.linear_sort, "method 'click'");
        sortView = view;
        // sortView is kept so unbind can detach this listener.
        view.setOnClickListener(new RadarSortClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        MyRadarActivity target = this.target;
        // A second unbind throws here, since the first one nulled the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.linearList = null;
        target.refreshLayout = null;
        target.ivSort = null;

        sortView.setOnClickListener(null);
        sortView = null;
    }
}
