/*
 * Receives the photo picker's result for the business license. The first returned path becomes
 * licenseUrl and is loaded into the license view with Glide; the view is then marked selected and
 * its edit button is shown. Cancelling leaves the current state unchanged.
 */
package com.hjq.tangNet.mvp.business;

import android.view.View;

import com.bumptech.glide.Glide;
import com.hjq.tangNet.ui.activity.PhotoActivity;

import java.util.List;

class LicenseSelectListener implements PhotoActivity.OnPhotoSelectListener {
    final EnterBusinessCheckPictureActivity activity;

    LicenseSelectListener(EnterBusinessCheckPictureActivity checkPictureActivity) {
        activity = checkPictureActivity;
    }

    @Override
    public void onSelect(List<String> data) {
        // Expects at least one path, and any further paths are ignored.
        activity.licenseUrl = data.get(0);
        Glide.with(activity.getApplicationContext())
                .load(activity.licenseUrl)
                .into(activity.licenseView);
        activity.licenseView.setSelected(true);
        activity.licenseEditView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancel() {

    }
}
