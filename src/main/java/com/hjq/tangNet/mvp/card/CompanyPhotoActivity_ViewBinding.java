/*
 * Connects CompanyPhotoActivity's grid field and its save click to views found in source. Clicks
 * on bt_save go through DebouncingOnClickListener to target.click. unbind nulls the grid field and
 * detaches the listener, and it throws if already cleared.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbeno.tangNet.R;

public class CompanyPhotoActivity_ViewBinding implements Unbinder {
    private CompanyPhotoActivity target;

    private View viewBtSave;

    @UiThread
    public CompanyPhotoActivity_ViewBinding(CompanyPhotoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyPhotoActivity_ViewBinding(CompanyPhotoActivity target, View source) {
        this.target = target;

        View view;
        // Required lookup: a missing recycler id fails here rather than later in initView.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        // The save button only has a click handler, so it is held here for unbind.
        view = Utils.findRequiredView(source, R.id.bt_save, "method 'click'");
        viewBtSave = view;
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
        CompanyPhotoActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;

        // Detaching the listener lets the button drop its reference to the activity.
        viewBtSave.setOnClickListener(null);
        viewBtSave = null;
    }
}
