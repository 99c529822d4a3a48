/*
 * Handles the popup's scan button by opening QrCameraActivity, asking for camera permission first
 * when it is missing, and then dismissing ShareCodeActivity's popup.
 */
package com.hjq.tangNet.mvp.user;

import android.Manifest;
import android.view.View;

import com.hjq.tangNet.mvp.topspeed.QrCameraActivity;
import com.yanzhenjie.permission.AndPermission;

class ShareCodeCameraClickListener implements View.OnClickListener {
    final ShareCodeActivity activity;

    ShareCodeCameraClickListener(ShareCodeActivity shareCodeActivity) {
        this.activity=shareCodeActivity;
    }

    @Override
    public void onClick(View view) {

        final String[] singleCameraPermission = new String[]{Manifest.permission.CAMERA};


        //摄像头权限
        if (!AndPermission.hasPermissions(activity.getActivity(), singleCameraPermission)) {
            AndPermission.with(activity.getActivity())
                    .runtime()
                    .permission(singleCameraPermission)
                    .onGranted(data -> {
                        //开启二维码扫描界面
                        activity.startActivity(QrCameraActivity.class);
                    })
                    .start();
        } else {
            //开启二维码扫描界面
            activity.startActivity(QrCameraActivity.class);
        }

        activity.popupWindow.dismiss();

    }
}
