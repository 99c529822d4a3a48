/*
 * Same forwarding as the other EditCompanyClick listeners: each debounced click goes to
 * EditCompanyActivity.click(View), with rapid repeat taps dropped by the base class.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Click listener bound by EditCompanyActivity_ViewBinding
class EditCompanyClick2 extends DebouncingOnClickListener {
    final EditCompanyActivity target;
    final EditCompanyActivity_ViewBinding binding;

    EditCompanyClick2(EditCompanyActivity_ViewBinding binding, EditCompanyActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The activity tells this listener's clicks apart only by the view argument, since every
        // forwarder calls the same method.
        this.target.click(view);
    }
}
