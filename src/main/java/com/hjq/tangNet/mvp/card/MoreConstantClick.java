/*
 * Forwards debounced clicks to MoreConstantActivity.click(View), so rapid repeat taps on its view
 * reach the activity once.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Click listener bound by MoreConstantActivity_ViewBinding
class MoreConstantClick extends DebouncingOnClickListener {
    final MoreConstantActivity target;
    final MoreConstantActivity_ViewBinding binding;

    MoreConstantClick(MoreConstantActivity_ViewBinding binding, MoreConstantActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The view is passed through so the single click method can branch on which bound view
        // fired.
        this.target.click(view);
    }
}
