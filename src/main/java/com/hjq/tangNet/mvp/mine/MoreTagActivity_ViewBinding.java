/*
 * Looks up MoreTagActivity's title bar and recycler in the given source view, by default the
 * window's decor view, and assigns them to its fields. unbind nulls both fields and the target.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;

public class MoreTagActivity_ViewBinding implements Unbinder {
    private MoreTagActivity target;

    @UiThread
    public MoreTagActivity_ViewBinding(MoreTagActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreTagActivity_ViewBinding(MoreTagActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
        // findRequiredViewAsType throws if either view is missing or of another class, so the
        // layout must contain both ids.
        target.recycler = Utils.findRequiredViewAsType(source, com.welbeno.tangNet.R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreTagActivity target = this.target;
        // A second call throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.recycler = null;
    }
}
