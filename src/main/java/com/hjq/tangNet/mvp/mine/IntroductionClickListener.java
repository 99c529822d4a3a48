/*
 * Forwards a click to MyIntroductionActivity.click with the clicked view. The
 * DebouncingOnClickListener base filters out rapid repeat clicks before doClick runs.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IntroductionClickListener extends DebouncingOnClickListener {
    final MyIntroductionActivity_ViewBinding binding;
    final MyIntroductionActivity activity;

    IntroductionClickListener(MyIntroductionActivity_ViewBinding binding, MyIntroductionActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity .click(view);
    }
}
