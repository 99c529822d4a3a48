/*
 * Receives the photo picker's result and passes the first chosen path on to avatar compression.
 * Cancelling does nothing.
 */
package com.hjq.tangNet.mvp.mine;

import com.hjq.tangNet.ui.activity.PhotoActivity;

import java.util.List;

class UserEditPhotoListener implements PhotoActivity.OnPhotoSelectListener {
    final UserEditeActivity activity;

    UserEditPhotoListener(UserEditeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(List<String> data) {
        // Only the first path is used, even if the picker returns several.
        activity.compressAvatar(data.get(0));
    }

    @Override
    public void onCancel() {

    }
}
