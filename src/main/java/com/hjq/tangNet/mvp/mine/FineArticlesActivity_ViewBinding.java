/*
 * Binds FineArticlesActivity's view fields by id and attaches click listeners to the scroll-to-top
 * and add-tag views; unbind reverses this. The one-argument constructor uses the window's decor
 * view as the root. Only the first unbind succeeds, because it nulls target.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbeno.tangNet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FineArticlesActivity_ViewBinding implements Unbinder {

    private FineArticlesActivity target;
    /**
     * The clickable views are kept so that unbind can detach their listeners.
     */
    private View ivUpView;
    private View addTagView;

    @UiThread
    public FineArticlesActivity_ViewBinding(FineArticlesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FineArticlesActivity_ViewBinding(FineArticlesActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has the wrong type, and puts the
        // description string into the error message.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.linearTab = Utils.findRequiredViewAsType(source, R.id.linear_tab, "field 'linearTab'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.emptyBg = Utils.findRequiredView(source, R.id.emptyBg, "field 'emptyBg'");
        View view;
        // iv_up backs both the ivUp field and a click listener, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.iv_up, "field 'ivUp' and method 'click'");
        target.ivUp = Utils.castView(view, R.id.iv_up, "field 'ivUp'", AppCompatImageView.class);
        ivUpView = view;
        view.setOnClickListener(new FineArticlesClickListener(this, target));
        // iv_add_tag has no field; only its listener is attached.
        view = Utils.findRequiredView(source, R.id.iv_add_tag, "method 'click'");
        addTagView = view;
        view.setOnClickListener(new FineArticlesClickHandler(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        FineArticlesActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.linearTab = null;
        target.refreshLayout = null;
        target.emptyBg = null;
        target.ivUp = null;

        ivUpView.setOnClickListener(null);
        ivUpView = null;
        addTagView.setOnClickListener(null);
        addTagView = null;
    }
}
