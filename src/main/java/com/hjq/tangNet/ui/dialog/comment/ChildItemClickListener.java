/*
 * Forwards a tap on a child row to the adapter's onChildClicked. The group and child indexes it
 * passes are the ones resolved when the row was bound, not recomputed at tap time.
 */
package com.hjq.tangNet.ui.dialog.comment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ChildItemClickListener implements View.OnClickListener
{
    final GroupedAdapter adapter;
    final RecyclerView.ViewHolder holder;
    final GroupedAdapter.ItemPosition position;

    ChildItemClickListener(GroupedAdapter adapter, RecyclerView.ViewHolder holder, GroupedAdapter.ItemPosition position)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        this.adapter.onChildClicked(this.holder, this.position.getGroupIndex(), this.position.getChildIndex());
    }
}
