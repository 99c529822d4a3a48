/*
 * Debounced click listener that passes each click straight to ConstantDetailActivity.click and
 * keeps the binding reference next to the activity.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConstantDetailFirstClickListener extends DebouncingOnClickListener {

    final ConstantDetailActivity_ViewBinding binding;
    final ConstantDetailActivity activity;

    ConstantDetailFirstClickListener(ConstantDetailActivity_ViewBinding binding, ConstantDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p) {
        activity.click(p);
    }
}
