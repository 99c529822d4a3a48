/*
 * Binds SelectCommunityActivity's four view fields by id, failing at construction if any required
 * view is missing, and clears them in unbind. The one-argument constructor looks the views up in
 * the window's decor view. unbind may run only once; a second call throws IllegalStateException
 * because target has been cleared.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbeno.tangNet.R;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SelectCommunityActivity_ViewBinding implements Unbinder {
    private SelectCommunityActivity target;

    @UiThread
    public SelectCommunityActivity_ViewBinding(SelectCommunityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectCommunityActivity_ViewBinding(SelectCommunityActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType also checks the view's type, and the field description appears in
        // the error if the lookup fails.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.emptyBg = Utils.findRequiredView(source, R.id.emptyBg, "field 'emptyBg'");
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectCommunityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.refreshLayout = null;
        target.recycler = null;
        target.emptyBg = null;
        target.title = null;
    }
}
