/*
 * Adds picked shop photos to the check-picture screen's list and rebinds the grid adapter with
 * that list.
 */
package com.hjq.tangNet.mvp.business;

import com.hjq.tangNet.ui.activity.PhotoActivity;

import java.util.List;

class ShopPhotoSelectListener implements PhotoActivity.OnPhotoSelectListener {
    final EnterBusinessCheckPictureActivity checkPictureActivity;

    ShopPhotoSelectListener(EnterBusinessCheckPictureActivity checkPictureActivity) {
        this.checkPictureActivity = checkPictureActivity;
    }

    @Override
    public void onSelect(List<String> data) {
        // Inserting at index 0 keeps the "-1" add sentinel at the end, where compressAndUpload
        // expects it. Newly picked photos appear before the older ones.
        checkPictureActivity.pictureList.addAll(0, data);
        checkPictureActivity.adapter.setDatas(checkPictureActivity.pictureList);
    }

    @Override
    public void onCancel() {

    }
}
