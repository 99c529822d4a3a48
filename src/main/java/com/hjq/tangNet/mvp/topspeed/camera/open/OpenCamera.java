package com.hjq.tangNet.mvp.topspeed.camera.open;

import android.hardware.Camera;
import android.util.Log;

/**
 * Encapsulates an open {@link Camera} and information about it.
 */
public final class OpenCamera { 

  private final int  cameraId;
  private Camera     camera;
  private final CameraFacing facing;
  private final int  orientation;

  /**
   * Orientation is the value from Camera.CameraInfo.orientation, in degrees.
   */
  public OpenCamera(int cameraId, Camera camera, CameraFacing facing, int orientation) {
    Log.d("CCC","facing "+facing);
    this.cameraId = cameraId;
    this.camera = camera;
    this.facing = facing;
    this.orientation = orientation;
  }
  /**
   * @return native {@link Camera} object
   */
  public Camera getCamera() {
    return camera;
  }
  /**
   * @return {@link CameraFacing} representing the direction that the camera faces relative to
   *  the screen
   */
  public CameraFacing getFacing() {
    return facing;
  }

  public int getOrientation() {
    return orientation;
  }

  /**
   * Only clears the held reference. After this, getCamera returns null.
   */
  public void release() {
    camera = null;
  }

  @Override
  public String toString() {
    // Example output: "Camera #0 : BACK,90".
    return "Camera #" + cameraId + " : " + facing + ',' + orientation;
  }

}
