// Stand-in for the NetEase NIM UIKit (never published): a friend or team row.
package com.netease.nim.uikit.business.contact.core.item;

import com.netease.nim.uikit.business.contact.core.model.IContact;

public class ContactItem extends AbsContactItem {
    private final IContact contact;
    private final int type;

    public ContactItem(IContact contact, int type) {
        this.contact = contact;
        this.type = type;
    }

    public IContact getContact() {
        return contact;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
