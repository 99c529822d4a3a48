/*
 * Binds HotVideoActivity's views by id from a source view, by default the window's decor view,
 * into its fields. Clicks on iv_add_tag go through HotVideoClickListener to the activity. unbind
 * clears all of this.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbeno.tangNet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HotVideoActivity_ViewBinding implements Unbinder {
    private HotVideoActivity target;

    private View viewAddTag;

    @UiThread
    public HotVideoActivity_ViewBinding(HotVideoActivity target) {
        // The one-argument form looks the views up in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotVideoActivity_ViewBinding(HotVideoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another class; the
        // quoted field name appears in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.linearTab = Utils.findRequiredViewAsType(source, R.id.linear_tab, "field 'linearTab'", LinearLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.emptyBg = Utils.findRequiredView(source, R.id.emptyBg, "field 'emptyBg'");
        viewAddTag = Utils.findRequiredView(source, R.id.iv_add_tag, "method 'click'");
        viewAddTag.setOnClickListener(new HotVideoClickListener(this,target));
    }

    @Override
    @CallSuper
    public void unbind() {
        HotVideoActivity target = this.target;
        // A second unbind fails at once, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.linearTab = null;
        target.smartRefreshLayout = null;
        target.emptyBg = null;

        // Clearing the click listener drops the listener object created in the constructor.
        viewAddTag.setOnClickListener(null);
        viewAddTag = null;
    }
}
