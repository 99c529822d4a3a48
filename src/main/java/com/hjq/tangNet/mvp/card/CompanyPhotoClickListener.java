/*
 * Debounced click listener that hands every click to CompanyPhotoActivity.click and keeps the
 * binding reference alongside the activity.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CompanyPhotoClickListener extends DebouncingOnClickListener {

    final CompanyPhotoActivity_ViewBinding binding;

    final CompanyPhotoActivity activity;

    CompanyPhotoClickListener(CompanyPhotoActivity_ViewBinding binding, CompanyPhotoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p) {
        activity.click(p);
    }
}
