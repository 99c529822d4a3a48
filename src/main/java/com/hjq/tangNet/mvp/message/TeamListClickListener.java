/*
 * Opens TeamListActivity from the contacts list's team button, starting it through the
 * ContactListFragment that owns the customization.
 */
package com.hjq.tangNet.mvp.message;

import android.view.View;

import com.hjq.tangNet.mvp.message.activity.TeamListActivity;

class TeamListClickListener implements View.OnClickListener {
    final ContactsCustomizationImpl owner;

    TeamListClickListener(ContactsCustomizationImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.startActivity(TeamListActivity.class);
    }
}
