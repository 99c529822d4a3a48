/*
 * Item click handler for the filter list that records the clicked position in FilterDialog and
 * reports the item's filter type.
 */
package com.hjq.tangNet.mvp.editor.dialog;

import com.hjq.base.adapter.OnItemClickListener;
import com.hjq.base.adapter.ViewHolder;

class FilterClickListener implements OnItemClickListener<FilterDialog.FilterItem> {

    final FilterDialog owner;
    final FilterDialog.FilterAdapter adapter;

    FilterClickListener(FilterDialog filterDialog, FilterDialog.FilterAdapter filterAdapter) {
        owner = filterDialog;
        adapter = filterAdapter;
    }

    @Override
    public void onItemClick(FilterDialog.FilterItem item, int data, ViewHolder holder) {

        // data is the clicked position; refreshing the whole adapter lets bindData hide the old
        // marker and show the new one before the listener is told.
        owner.selectedIndex = data;
        adapter.notifyDataSetChanged();
        if (owner.listener != null) {
            owner.listener.onFilterSelected(item.type);
        }
    }
}
