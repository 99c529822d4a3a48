/*
 * Forwards a tap on a parent row to the adapter's onParentClicked with the group index captured at
 * bind time. It always passes false for expand, so receivers get no expand state from this path.
 */
package com.hjq.tangNet.ui.dialog.comment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ParentItemClickListener implements View.OnClickListener
{
    final GroupedAdapter adapter;
    final GroupedAdapter.ItemPosition position;
    final RecyclerView.ViewHolder holder;

    ParentItemClickListener(GroupedAdapter adapter, GroupedAdapter.ItemPosition position, RecyclerView.ViewHolder holder)
    {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        int parentPosition = this.position.getGroupIndex();
        this.adapter.onParentClicked(Boolean.valueOf(false), this.holder, parentPosition);
    }
}
