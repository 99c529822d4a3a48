/*
 * Forwards debounced clicks to MyCompanyActivity.click(View), so rapid repeat taps on its view
 * reach the activity once.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Click listener bound by MyCompanyActivity_ViewBinding
class MyCompanyClick extends DebouncingOnClickListener {
    final MyCompanyActivity target;
    final MyCompanyActivity_ViewBinding binding;

    MyCompanyClick(MyCompanyActivity_ViewBinding binding, MyCompanyActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The view is passed through so the activity can branch on which control fired.
        this.target.click(view);
    }
}
