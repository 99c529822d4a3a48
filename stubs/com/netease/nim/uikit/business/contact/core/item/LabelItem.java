// Stand-in for the NetEase NIM UIKit (never published): a group heading row of a contact list.
package com.netease.nim.uikit.business.contact.core.item;

public class LabelItem extends AbsContactItem {
    private final String text;

    public LabelItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getItemType() {
        return LABEL;
    }
}
