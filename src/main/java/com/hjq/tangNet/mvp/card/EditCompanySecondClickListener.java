/*
 * Debounced click listener that sends each click of its view to EditCompanyActivity.click and
 * keeps the binding reference alongside.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditCompanySecondClickListener extends DebouncingOnClickListener {

    final EditCompanyActivity_ViewBinding binding;
    final EditCompanyActivity activity;

    EditCompanySecondClickListener(EditCompanyActivity_ViewBinding binding, EditCompanyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p) {
        activity.click(p);
    }
}
