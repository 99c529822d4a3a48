/*
 * Debounced click listener that routes each click of its view to ConstantDetailActivity.click,
 * holding the binding reference with the activity.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConstantDetailSecondClickListener extends DebouncingOnClickListener {

    final ConstantDetailActivity_ViewBinding binding;
    final ConstantDetailActivity activity;

    ConstantDetailSecondClickListener(ConstantDetailActivity_ViewBinding binding, ConstantDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p) {
        activity.click(p);
    }
}
