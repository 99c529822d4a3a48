/*
 * Takes the photo picker's result for AddProductActivity and shows the picked image as the cover;
 * cancelling leaves the current cover unchanged.
 */
package com.hjq.tangNet.mvp.camera.result;

import com.hjq.tangNet.ui.activity.PhotoActivity;

import com.bumptech.glide.Glide;

import java.util.List;

class AddProductPhotoListener implements PhotoActivity.OnPhotoSelectListener {
    final AddProductActivity activity;

    AddProductPhotoListener(AddProductActivity addProductActivity) {
        this.activity = addProductActivity;
    }

    @Override
    public void onSelect(List<String> data) {
        // Uses only the first path and needs at least one; coverPath is read again when the upload
        // succeeds.
        this.activity.coverPath = data.get(0);
        Glide.with(this.activity.getActivity()).load(this.activity.coverPath).into(this.activity.icAddPic);
    }

    @Override
    public void onCancel() {
    }
}
