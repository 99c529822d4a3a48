/*
 * Receives the photo picker's result for the new-user settings screen. It keeps the first selected
 * path on the activity and previews that image at original size in the avatar view.
 */
package com.hjq.tangNet.mvp.login;

import com.hjq.tangNet.ui.activity.PhotoActivity;

import app.image.ImageRequest;

import java.util.List;

class AvatarPickListener implements PhotoActivity.OnPhotoSelectListener {
    final NewUserSettingActivity activity;

    AvatarPickListener(NewUserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(List<String> resultList) {
        activity.avatarPath = resultList.get(0);
        ImageRequest.with(activity).originalSize().load(activity.avatarPath).into(activity.avatarView);
    }

    @Override
    public void onCancel() {
    }
}
