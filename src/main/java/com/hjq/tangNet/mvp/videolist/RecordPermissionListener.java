/*
 * Permission-granted callback that opens RecordActivity through the camera listener's activity.
 * The granted list itself is never inspected.
 */
package com.hjq.tangNet.mvp.videolist;

import com.hjq.tangNet.mvp.camera.recorder.RecordActivity;
import com.yanzhenjie.permission.Action;

import java.util.List;

class RecordPermissionListener implements Action<List<String>> {

    final CameraClickListener cameraListener;

    RecordPermissionListener(CameraClickListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    @Override
    public void onAction(List<String> permissions) {
        cameraListener.activity.startActivity(RecordActivity.class);
    }
}
