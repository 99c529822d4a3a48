package com.hjq.tangNet.mvp.topspeed.camera.open;

import android.hardware.Camera;

/**
 * Callers use this to open the camera, on possibly the
 * "main" camera on the device (rear-facing if there's more than one),
 * or possibly another camera.
 *
 */
public class CameraOpener { 

  private static final String CLASS_NAME = "com.hjq.tangNet.mvp.topspeed.camera.open.b";

  /**
   *  Requests that any open camera should be acceptable.
   */
  public static final int ANY_CAMERA_ID = -1;

  /**
   * Opens the requested camera with {@link Camera#open(int)}, if one exists.
   *
   * @param cameraId camera ID of the camera to use. A negative value means "no preference"
   * @return handle to {@link OpenCamera} that was opened
   */
  public static OpenCamera open(int cameraId) {
    int numCameras = Camera.getNumberOfCameras();
    if (numCameras == 0) {
      return null;
    }

    // Ids at or above the count give null. Negative ids fall through to automatic selection.
    if (cameraId >= numCameras) {
      return null;
    }
    // Any negative id counts as "no preference", not just -1.
    if (cameraId <= ANY_CAMERA_ID) {
      // Select a camera if no explicit camera requested   找到后置摄像头 
      int index = 0;
      while (index < numCameras) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(index, cameraInfo);
        // Relies on CameraInfo.facing being 0 for back and 1 for front, matching the CameraFacing
        // ordinals.
        CameraFacing reportedFacing = CameraFacing.values()[cameraInfo.facing];
          if (reportedFacing == CameraFacing.BACK) {
          cameraId = index;
          break;
        }
        index++;
      }

      // Couldn't find one, use the first
      if (index == numCameras) {
        cameraId = 0;
      }
    }

    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

    // Info is read for the final id so that facing and orientation match the camera actually
    // opened.
    Camera.getCameraInfo(cameraId, cameraInfo);
    // Camera.open throws a RuntimeException when the camera cannot be connected. That exception is
    // not caught here.
    Camera camera = Camera.open(cameraId);
    if (camera == null) {
      return null;
    }
    return new OpenCamera(cameraId, camera, CameraFacing.values()[cameraInfo.facing], cameraInfo.orientation);
  }
  /**
   * @return the default rear/back facing camera on the device, if there is one
   */
  public static OpenCamera openBack() {
    return open(ANY_CAMERA_ID);
  }
}
