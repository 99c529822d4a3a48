/*
 * Reacts to taps in a section's image grid: only the "-1" entry does anything, opening
 * PhotoActivity to pick more photos. The number allowed is 7 minus the grid's current entry count,
 * and the picked photos come back through a PhotoSelectListener that holds this listener.
 */
package com.hjq.tangNet.mvp.publish;

import com.hjq.base.BaseActivity;
import com.hjq.base.adapter.OnItemClickListener;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.ui.activity.PhotoActivity;
import com.hjq.toast.ToastUtils;

class ImageItemClickListener implements OnItemClickListener<String> {

    final PublishImageAdapter adapterOwner;
    final PublishImageAdapter.ImageGridAdapter imageAdapter;
    final PublishImageAdapter.ImageViewHolder viewHolder;

    ImageItemClickListener(PublishImageAdapter adapterOwner, PublishImageAdapter.ImageGridAdapter imageAdapter, PublishImageAdapter.ImageViewHolder viewHolder) {
        this.adapterOwner = adapterOwner;
        this.imageAdapter = imageAdapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onItemClick(String data, int position, ViewHolder viewHolder) {
        if (data.equals("-1")) {
            // Counts every grid entry, so with 7 or more the picker is not opened; with 3 entries
            // canAddCount is 4.
            if (imageAdapter.getDatas().size() >= 7) {
                ToastUtils.show("最多可添加6张");
                return;
            }
            int canAddCount = 7 - imageAdapter.getDatas().size();
            // The owner adapter's context must be a BaseActivity, or this cast throws.
            PhotoActivity.start(((BaseActivity) adapterOwner.context), canAddCount, new PhotoSelectListener(this));
        }
    }
}
