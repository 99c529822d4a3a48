/*
 * A debounced click listener for the fine-articles screen's bound views. Each click that passes
 * the debounce is handed, with its view, to the activity's click method.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FineArticlesClickHandler extends DebouncingOnClickListener {
    final FineArticlesActivity_ViewBinding binding;
    final FineArticlesActivity activity;

    FineArticlesClickHandler(FineArticlesActivity_ViewBinding binding, FineArticlesActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.click(v);
    }
}
