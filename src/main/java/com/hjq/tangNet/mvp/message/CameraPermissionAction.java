/*
 * Runs when the runtime CAMERA request from CameraClickListener is granted. It opens
 * QrCameraActivity through that listener's owning MessageFragment.
 */
package com.hjq.tangNet.mvp.message;

import com.hjq.tangNet.mvp.topspeed.QrCameraActivity;
import com.yanzhenjie.permission.Action;

import java.util.List;

/**权限申请回调 */
class CameraPermissionAction implements Action<List<String>> {

 final CameraClickListener listener;

 CameraPermissionAction(CameraClickListener listener) {
  this.listener = listener;
 }

 @Override
 public void onAction(List<String> permissions) {
  // The granted permission list is not inspected.
  listener.owner.startActivity(QrCameraActivity.class);
 }
}
