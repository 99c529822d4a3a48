/*
 * Forwards each click of the view it is attached to into CompanyIntroductionActivity.click.
 * ButterKnife's debouncing drops a second click that arrives while one is still being handled.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CompanyIntroClickListener extends DebouncingOnClickListener {

    final CompanyIntroductionActivity_ViewBinding binding;
    final CompanyIntroductionActivity activity;

    CompanyIntroClickListener(CompanyIntroductionActivity_ViewBinding binding, CompanyIntroductionActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p) {
        activity.click(p);
    }
}
