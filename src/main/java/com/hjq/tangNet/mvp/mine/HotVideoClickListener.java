/*
 * Debounces clicks on the hot-video screen's bound views and passes each accepted click, with its
 * view, to HotVideoActivity.click.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HotVideoClickListener extends DebouncingOnClickListener {
    final HotVideoActivity_ViewBinding binding;
    final HotVideoActivity activity;

    HotVideoClickListener(HotVideoActivity_ViewBinding binding, HotVideoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.click(v);
    }
}
