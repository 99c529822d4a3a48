/*
 * Click handler for the add-product save button: it passes the view to AddProductActivity.click,
 * while the debouncing base class drops rapid repeat clicks.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindClickListener extends DebouncingOnClickListener {
    final AddProductActivity_ViewBinding binding;
    final AddProductActivity activity;

    BindClickListener(AddProductActivity_ViewBinding binding, AddProductActivity target) {
        this.binding = binding;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.click(view);
    }
}
