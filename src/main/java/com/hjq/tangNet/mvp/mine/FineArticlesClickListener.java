/*
 * A debounced click listener bound to fine-articles views. Every click accepted by
 * DebouncingOnClickListener goes straight to FineArticlesActivity.click with the clicked view.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FineArticlesClickListener extends DebouncingOnClickListener {
    final FineArticlesActivity_ViewBinding binding;
    final FineArticlesActivity activity;

    FineArticlesClickListener(FineArticlesActivity_ViewBinding binding, FineArticlesActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.click(v);
    }
}
