/*
 * Same forwarding as MoreConstantClick: each debounced click goes to
 * MoreConstantActivity.click(View), with rapid repeat taps dropped by the base class.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Click listener bound by MoreConstantActivity_ViewBinding
class MoreConstantClick2 extends DebouncingOnClickListener {
    final MoreConstantActivity target;
    final MoreConstantActivity_ViewBinding binding;

    MoreConstantClick2(MoreConstantActivity_ViewBinding binding, MoreConstantActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The activity can tell this listener's clicks apart only by the view argument.
        this.target.click(view);
    }
}
