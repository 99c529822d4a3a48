/*
 * Hosts the NIM contacts list inside the home screen. initView wires the search control to
 * SearchContractActivity. Once the activity exists, onActivityCreated adds a ContactsFragment into
 * the contact_fragment container, with ContactsCustomizationImpl supplying its function rows.
 * onDestroy unregisters FuncViewHolder's unread-count callback.
 */
package com.hjq.tangNet.mvp.message;

import android.os.Bundle;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.BaseFragment;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.message.activity.SearchContractActivity;
import com.hjq.tangNet.ui.activity.HomeActivity;
import com.netease.nim.uikit.api.model.contact.ContactsCustomization;
import com.netease.nim.uikit.business.contact.ContactsFragment;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.coustome.viewholder.FuncViewHolder;

/**
 * 云信通讯录
 */

public class ContactListFragment extends BaseFragment<HomeActivity> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_address_list;
    }

    @Override
    protected void initView() {
        findViewById(R.id.search).setOnClickListener(view -> {
            startActivity(SearchContractActivity.class);
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The fragment is added here rather than in initView because addFragment is called on the
        // host activity, which must already be created.
        addContactsFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FuncViewHolder.unRegisterUnreadNumChangedCallback();
    }

    // 通讯录列表
    private void addContactsFragment() {
        TFragment fragment = new ContactsFragment();
        fragment.setContainerId(R.id.contact_fragment);
        ContactsCustomization customization = new ContactsCustomizationImpl(this);
        ((ContactsFragment) (((MyActivity) getActivity()).addFragment((fragment)))).setContactsCustomization(customization);
    }
}
