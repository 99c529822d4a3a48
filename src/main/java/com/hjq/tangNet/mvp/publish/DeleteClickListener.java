/*
 * Removes one section row from a PublishImageAdapter when its delete button is clicked, using the
 * holder's current adapter position.
 */
package com.hjq.tangNet.mvp.publish;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final PublishImageAdapter adapter;
    final PublishImageAdapter.ImageViewHolder holder;

    DeleteClickListener(PublishImageAdapter adapter, PublishImageAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // A negative position means the holder is no longer bound to a row, so nothing is removed.
        if (position < 0) {
            return;
        }
        adapter.datas.remove(position);
        adapter.notifyItemRemoved(position);
        // Rebinds every remaining row so the positions stored in their views refresh after the
        // shift.
        adapter.notifyItemRangeChanged(0, adapter.datas.size());
    }
}
