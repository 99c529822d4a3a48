/*
 * Forwards debounced clicks to the company info activity's click method and holds the binding it
 * was constructed with.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CompanyInfoSecondClickListener extends DebouncingOnClickListener {

    final CompanyInfoActivity_ViewBinding binding;

    final CompanyInfoActivity activity;

    CompanyInfoSecondClickListener(  final CompanyInfoActivity_ViewBinding binding,
                                     final CompanyInfoActivity activity){
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view is passed as received. Debouncing in the ButterKnife base class keeps a double
        // tap from reaching click twice.
        activity.click(view);
    }
}
