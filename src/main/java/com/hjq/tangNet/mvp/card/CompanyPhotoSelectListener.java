/*
 * Adds photos chosen in PhotoActivity to CompanyPhotoActivity's grid while keeping the empty
 * add-photo entry at the end; cancelling changes nothing.
 */
package com.hjq.tangNet.mvp.card;

import com.hjq.tangNet.ui.activity.PhotoActivity;

import java.util.List;

class CompanyPhotoSelectListener implements PhotoActivity.OnPhotoSelectListener {

    final CompanyPhotoActivity activity;

    CompanyPhotoSelectListener(CompanyPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(List<String> data) {
        // An empty pick leaves the list untouched, so the placeholder is not removed and re-added.
        if (data.isEmpty()) {
            return;
        }
        // insert the new photos before the trailing add item
        activity.photoAdapter.getData().remove(activity.photoAdapter.getItemCount() - 1);
        activity.photoAdapter.addData(data);
        // Example: [a, b, ""] with picks [c] becomes [a, b, c, ""].
        activity.photoAdapter.addData("");
        activity.photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel() {

    }
}
