// Stand-in for the NetEase NIM UIKit (never published): ListView helpers.
package com.netease.nim.uikit.common.ui.listview;

import android.view.View;
import android.widget.ListView;

public class ListViewUtil {
    public static void scrollToPosition(ListView listView, int position, int y) {
        listView.setSelectionFromTop(position, y);
    }

    /** The holder (tag) of the row showing adapter position index, or null when that row is not on screen. */
    public static Object getViewHolderByIndex(ListView listView, int index) {
        int first = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
        int child = index - first;
        if (child < 0 || child >= listView.getChildCount()) return null;
        View view = listView.getChildAt(child);
        return view == null ? null : view.getTag();
    }
}
