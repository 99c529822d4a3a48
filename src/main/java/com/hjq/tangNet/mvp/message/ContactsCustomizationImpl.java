/*
 * Supplies the contacts list's custom function rows. The items and the view holder class come from
 * FuncViewHolder. A click on FUNC_ITEM wires that row's fans and team buttons to open
 * MyFansActivity and TeamListActivity through the owning fragment.
 */
package com.hjq.tangNet.mvp.message;

import android.view.View;

import com.welbeno.tangNet.R;
import com.netease.nim.uikit.api.model.contact.ContactsCustomization;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.netease.nim.uikit.coustome.viewholder.FuncViewHolder;

import java.util.List;

class ContactsCustomizationImpl implements ContactsCustomization {
    final ContactListFragment fragment;

    ContactsCustomizationImpl(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFuncItemClick(AbsContactItem item, View view) {
        // Items are compared by reference, so only the exact FuncItem constants match.
        if (item == FuncViewHolder.FuncItem.FUNC_ITEM) {
            View fansBtn = view.findViewById(R.id.fans_btn);
            // Each row click sets new listeners, replacing any set by an earlier click.
            fansBtn.setOnClickListener(new MyFansClickListener(this));
            View teamBtn = view.findViewById(R.id.team_btn);
            teamBtn.setOnClickListener(new TeamListClickListener(this));
        } else if (item == FuncViewHolder.FuncItem.ADVANCED_TEAM) {
        }
    }

    @Override
    public List<AbsContactItem> onGetFuncItems() {
        return FuncViewHolder.FuncItem.provide();
    }

    @Override
    public Class<? extends AbsContactViewHolder<? extends AbsContactItem>> onGetFuncViewHolderClass() {
        return FuncViewHolder.class;
    }

}
