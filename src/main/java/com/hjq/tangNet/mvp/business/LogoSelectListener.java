/*
 * Receives the photo picker's result for the shop logo. It stores the first path in logoUrl, shows
 * the image in the logo view through Glide, and reveals the edit button that can clear it again. A
 * cancelled pick changes nothing.
 */
package com.hjq.tangNet.mvp.business;

import android.view.View;

import com.bumptech.glide.Glide;
import com.hjq.tangNet.ui.activity.PhotoActivity;

import java.util.List;

class LogoSelectListener implements PhotoActivity.OnPhotoSelectListener {

    final EnterBusinessCheckPictureActivity name;

    LogoSelectListener(EnterBusinessCheckPictureActivity enterBusinessCheckPictureActivity) {
        name = enterBusinessCheckPictureActivity;
    }

    @Override
    public void onSelect(List<String> data) {
        // Expects at least one path, and any further paths are ignored.
        name.logoUrl = data.get(0);
        Glide.with(name.getApplicationContext())
                .load(name.logoUrl)
                .into(name.logoView);
        name.logoView.setSelected(true);
        name.logoEditView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancel() {

    }
}
