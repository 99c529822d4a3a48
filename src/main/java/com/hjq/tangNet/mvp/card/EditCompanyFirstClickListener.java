/*
 * Debounced click listener that routes every click of its view to EditCompanyActivity.click,
 * storing the binding reference with the activity.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditCompanyFirstClickListener extends DebouncingOnClickListener {

    final EditCompanyActivity_ViewBinding binding;
    final EditCompanyActivity activity;

    EditCompanyFirstClickListener(EditCompanyActivity_ViewBinding binding, EditCompanyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p) {
        activity.click(p);
    }
}
