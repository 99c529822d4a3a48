// Stand-in for the NetEase NIM UIKit (never published): sorts contact rows into labelled groups in a given order.
package com.netease.nim.uikit.business.contact.core.model;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;

import java.util.ArrayList;
import java.util.List;

public class ContactGroupStrategy {
    static final class Group {
        final String id;
        final int order;
        final String label;

        Group(String id, int order, String label) {
            this.id = id;
            this.order = order;
            this.label = label;
        }
    }

    final List<Group> groups = new ArrayList<>();

    protected void add(String group, int order, String label) {
        groups.add(new Group(group, order, label));
    }

    /** The group the row goes in; null puts it in the "?" group. */
    public String belongs(AbsContactItem item) {
        return null;
    }
}
