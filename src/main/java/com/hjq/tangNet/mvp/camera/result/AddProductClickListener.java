/*
 * Forwards each click that gets past ButterKnife's debouncing to AddProductActivity.click(v), so
 * all click handling stays in the activity; debouncing ignores further clicks until the listener
 * re-enables itself on the main thread.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddProductClickListener extends DebouncingOnClickListener {
    final AddProductActivity_ViewBinding binding;
    final AddProductActivity activity;

    AddProductClickListener(AddProductActivity_ViewBinding addProductActivity_ViewBinding, AddProductActivity addProductActivity) {
        this.binding = addProductActivity_ViewBinding;
        this.activity = addProductActivity;
    }

    @Override
    public void doClick(View v) {
        this.activity.click(v);
    }
}
