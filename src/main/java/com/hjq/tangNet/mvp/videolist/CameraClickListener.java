/*
 * Click handler for the camera button: it opens RecordActivity at once when every required
 * permission is held, and otherwise asks for the missing ones first.
 */
package com.hjq.tangNet.mvp.videolist;

import android.view.View;

import com.hjq.tangNet.mvp.camera.recorder.RecordActivity;
import com.yanzhenjie.permission.AndPermission;

class CameraClickListener implements View.OnClickListener {

    final TikTok2Activity activity;

    CameraClickListener(TikTok2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The check uses the activity's storage, audio and camera list. After a grant,
        // RecordPermissionListener opens the same screen; no action is registered for a denial.
        if (AndPermission.hasPermissions(activity, activity.requiredPermissions)) {
            activity.startActivity(RecordActivity.class);
        } else {
            AndPermission.with(activity).runtime()
                    .permission(activity.requiredPermissions)
                    .onGranted(new RecordPermissionListener(this))
                    .start();
        }
    }
}
