/*
 * Sends debounced clicks to the company info activity's click method and stores the binding and
 * activity it was given.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CompanyInfoThirdClickListener extends DebouncingOnClickListener {

    final CompanyInfoActivity_ViewBinding binding;

    final CompanyInfoActivity activity;

    CompanyInfoThirdClickListener(  final CompanyInfoActivity_ViewBinding binding,
                                    final CompanyInfoActivity activity){
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Only the first of several fast clicks reaches here, because the base class debounces
        // them.
        activity.click(view);
    }
}
