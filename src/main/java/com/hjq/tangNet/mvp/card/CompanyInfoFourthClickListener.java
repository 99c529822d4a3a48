/*
 * A debounced click listener that hands the clicked view to the company info activity's click
 * method. It also keeps the binding object it was built with.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CompanyInfoFourthClickListener extends DebouncingOnClickListener {

    final CompanyInfoActivity_ViewBinding binding;

    final CompanyInfoActivity activity;

    CompanyInfoFourthClickListener(  final CompanyInfoActivity_ViewBinding binding,
                                     final CompanyInfoActivity activity){
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Repeated clicks in quick succession are dropped by the base class, so this runs once per
        // burst.
        activity.click(view);
    }
}
