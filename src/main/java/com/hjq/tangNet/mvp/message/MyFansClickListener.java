/*
 * Opens MyFansActivity from the contacts list's fans button, starting it through the
 * ContactListFragment that owns the customization.
 */
package com.hjq.tangNet.mvp.message;

import android.view.View;

import com.hjq.tangNet.mvp.message.activity.MyFansActivity;

class MyFansClickListener implements View.OnClickListener {
    final ContactsCustomizationImpl owner;

    MyFansClickListener(ContactsCustomizationImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.startActivity(MyFansActivity.class);
    }
}
