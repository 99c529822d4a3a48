// Stand-in for the NetEase NIM UIKit (never published): one row of a contact list; its type picks the view holder.
package com.netease.nim.uikit.business.contact.core.item;

public abstract class AbsContactItem {
    /** Row types: a group label, a friend, a team. */
    public static final int LABEL = -1;
    public static final int FRIEND = 1;
    public static final int TEAM = 2;
    /** Provider type asking for the advanced teams (given as TEAM rows). */
    public static final int ADVANCED_TEAM = 0x20000 + 2;

    public abstract int getItemType();
}
