/*
 * Binds SelectVideoTagActivity's four view fields and attaches a separate click listener to each
 * of the four tag rows, keeping the row views so unbind can detach them. The one-argument
 * constructor searches the window's decor view. unbind clears the fields, removes the four
 * listeners and nulls the row references; calling it twice throws IllegalStateException.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import com.welbeno.tangNet.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.tangNet.widget.RoundImageView;

public class SelectVideoTagActivity_ViewBinding implements Unbinder {
    private SelectVideoTagActivity target;
    /**
     * Row views kept only so unbind can clear their listeners; they are not fields of the
     * activity.
     */
    private View linearNullView;
    private View linearShopView;
    private View linearCommunityView;
    private View linearProductView;

    @UiThread
    public SelectVideoTagActivity_ViewBinding(SelectVideoTagActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectVideoTagActivity_ViewBinding(SelectVideoTagActivity target, View source) {
        this.target = target;
        // One local holds each row while its listener is set; the matching kept field is what
        // unbind uses.
        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
        target.tvShop = Utils.findRequiredViewAsType(source, com.welbeno.tangNet.R.id.tv_shop, "field 'tvShop'", AppCompatTextView.class);
        target.tvCommunityName = Utils.findRequiredViewAsType(source, com.welbeno.tangNet.R.id.tv_community_name, "field 'tvCommunityName'", AppCompatTextView.class);
        target.ivProduct = Utils.findRequiredViewAsType(source, com.welbeno.tangNet.R.id.iv_product, "field 'ivProduct'", RoundImageView.class);
        // The lookup description names the activity's click method and is the text reported if the
        // row is missing.
        view = Utils.findRequiredView(source, com.welbeno.tangNet.R.id.linear_null, "method 'click'");
        linearNullView = view;
        // Each listener is built with this binding and the target activity.
        view.setOnClickListener(new VideoTagClickListener1(this, target));
        view = Utils.findRequiredView(source, com.welbeno.tangNet.R.id.linear_shop, "method 'click'");
        linearShopView = view;
        view.setOnClickListener(new VideoTagClickListener2(this, target));
        view = Utils.findRequiredView(source, com.welbeno.tangNet.R.id.linear_community, "method 'click'");
        linearCommunityView = view;
        view.setOnClickListener(new VideoTagClickListener3(this, target));
        view = Utils.findRequiredView(source, com.welbeno.tangNet.R.id.linear_product, "method 'click'");
        linearProductView = view;
        view.setOnClickListener(new VideoTagClickListener4(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectVideoTagActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title = null;
        target.tvShop = null;
        target.tvCommunityName = null;
        target.ivProduct = null;

        // Removing each listener before dropping the reference releases the listener, together
        // with the binding and target it was built with.
        linearNullView.setOnClickListener(null);
        linearNullView = null;
        linearShopView.setOnClickListener(null);
        linearShopView = null;
        linearCommunityView.setOnClickListener(null);
        linearCommunityView = null;
        linearProductView.setOnClickListener(null);
        linearProductView = null;
    }
}
