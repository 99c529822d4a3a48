/*
 * Passes clicks that get through ButterKnife's debouncing to EditCompanyActivity.click(View), so
 * rapid repeat taps reach the activity once.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Click listener bound by EditCompanyActivity_ViewBinding
class EditCompanyClick extends DebouncingOnClickListener {
    final EditCompanyActivity target;
    final EditCompanyActivity_ViewBinding binding;

    EditCompanyClick(EditCompanyActivity_ViewBinding binding, EditCompanyActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed through, so one click method in the activity can branch on
        // which bound view fired.
        this.target.click(view);
    }
}
