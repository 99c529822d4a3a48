/*
 * A debounced click handler that passes each click on to the company info activity's click method.
 * It also keeps a reference to the binding object it was created with.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CompanyInfoFirstClickListener extends DebouncingOnClickListener {

    final CompanyInfoActivity_ViewBinding binding;

    final CompanyInfoActivity activity;

    CompanyInfoFirstClickListener(  final CompanyInfoActivity_ViewBinding binding,
                                    final CompanyInfoActivity activity){
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The base class filters rapid repeat clicks before this runs, and the clicked view is
        // passed on unchanged.
        activity.click(view);
    }
}
