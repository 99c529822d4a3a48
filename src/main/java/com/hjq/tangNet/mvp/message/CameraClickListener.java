/*
 * Handles the camera item of the message screen's popup. It opens QrCameraActivity directly when
 * CAMERA is already granted. Otherwise it requests the permission at runtime, and
 * CameraPermissionAction opens the scanner once it is granted.
 */
package com.hjq.tangNet.mvp.message;

import android.Manifest;
import android.view.View;

import com.hjq.tangNet.mvp.topspeed.QrCameraActivity;
import com.yanzhenjie.permission.AndPermission;

class CameraClickListener implements View.OnClickListener {

    final MessageFragment owner;

    CameraClickListener(MessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!AndPermission.hasPermissions(owner.getAttachActivity(), new String[]{Manifest.permission.CAMERA})) {
            // Only a granted action is registered, so a denied request opens nothing.
            AndPermission.with(owner.getAttachActivity())
                    .runtime()
                    .permission(Manifest.permission.CAMERA)
                    .onGranted(new CameraPermissionAction(this))
                    .start();
        } else {
            owner.startActivity(QrCameraActivity.class);
        }
        // The popup is dismissed in both branches, right after the activity is launched or the
        // request is started.
        owner.addPopupWindow.dismiss();
    }

}
