// Stand-in for the NetEase NIM UIKit (never published): the contact list — the app's function rows on top, then this
// client's friends; kept live from friend and team changes. A friend tap goes to the app's ContactEventListener.
package com.netease.nim.uikit.business.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactsCustomization;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.ContactHolder;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

public class ContactsFragment extends TFragment {
    private ContactsCustomization customization;
    private ContactDataAdapter adapter;
    private ListView listView;

    private final Observer<SystemMessage> friendChanges = message -> reload();

    public void setContactsCustomization(ContactsCustomization customization) {
        this.customization = customization;
        if (adapter != null) {
            applyCustomization();
            reload();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getContext());
        adapter = new ContactDataAdapter(getContext(), null, new ContactDataProvider(AbsContactItem.FRIEND)) {
            // Function rows are handed to the app when they are drawn, so the buttons inside them
            // work from the first tap; a tap on the row itself is handed on again.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                AbsContactItem item = (AbsContactItem) getItem(position);
                if (customization != null && customization.onGetFuncItems().contains(item)) {
                    customization.onFuncItemClick(item, view);
                }
                return view;
            }
        };
        adapter.addViewHolder(AbsContactItem.FRIEND, ContactHolder.class);
        applyCustomization();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            AbsContactItem item = (AbsContactItem) adapter.getItem(position);
            if (item.getItemType() == AbsContactItem.FRIEND) {
                String account = ((ContactItem) item).getContact().getContactId();
                if (NimUIKit.getContactEventListener() != null) {
                    NimUIKit.getContactEventListener().onItemClick(getContext(), account);
                } else {
                    NimUIKit.startP2PSession(getContext(), account);
                }
            } else if (customization != null) {
                customization.onFuncItemClick(item, view);
            }
        });
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(friendChanges, true);
        reload();
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(friendChanges, false);
        super.onDestroyView();
    }

    private void applyCustomization() {
        if (customization == null) return;
        adapter.setHeadItems(customization.onGetFuncItems());
        for (AbsContactItem item : customization.onGetFuncItems()) {
            adapter.addViewHolder(item.getItemType(), customization.onGetFuncViewHolderClass());
        }
    }

    private void reload() {
        if (adapter != null) adapter.load(true);
    }
}
