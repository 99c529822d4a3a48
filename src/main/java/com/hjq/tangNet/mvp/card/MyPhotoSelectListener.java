/*
 * Inserts picked photo paths into MyPhotoActivity's adapter ahead of the trailing empty add entry;
 * an empty pick or a cancel changes nothing.
 */
package com.hjq.tangNet.mvp.card;

import com.hjq.tangNet.ui.activity.PhotoActivity;

import java.util.List;

// Adds picked photos before the trailing empty "add" item of MyPhotoActivity
class MyPhotoSelectListener implements PhotoActivity.OnPhotoSelectListener {
    final MyPhotoActivity activity;

    MyPhotoSelectListener(MyPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(List<String> list) {
        List<String> photos = list;
        if (!photos.isEmpty()) {
            // Drops the last entry, then re-appends "" after the new paths, so [a, ""] plus [b, c]
            // gives [a, b, c, ""]. The list needs at least that trailing entry for this to work.
            this.activity.adapter.getData().remove(this.activity.adapter.getItemCount() - 1);
            this.activity.adapter.addItems(photos);
            this.activity.adapter.addData("");
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCancel() {
    }
}
