/*
 * Switches a camera's flash between torch and off by choosing the first wanted mode the camera
 * reports as supported and writing the parameters back, turning any exception into false.
 */
package com.hjq.tangNet.mvp.topspeed.util;

import android.hardware.Camera;

import java.util.Collection;

/**
 * Flash light control in the camera
 */
public class CameraFlash { 

  public static boolean setFlashlight(Camera camera, boolean active) {
    if (camera == null) {
      return false;
    }
    try {
      Camera.Parameters parameters = camera.getParameters();
      String flashMode;
      if (active) {
        // Torch is preferred over on; if neither is supported, the flash mode is left as it was,
        // yet the parameters are still written and true is returned.
        flashMode = findSupportedMode(parameters.getSupportedFlashModes(), Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_ON);
      } else {
        flashMode = findSupportedMode(parameters.getSupportedFlashModes(), Camera.Parameters.FLASH_MODE_OFF);
      }
      if (flashMode != null) {
        parameters.setFlashMode(flashMode);//设置闪光常量
      }

      camera.setParameters(parameters);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Returns the first wanted mode, in argument order, that the supported list contains, or null
   * when the list is null or has none of them.
   */
  private static String findSupportedMode(Collection<String> supported, String... wantedModes) {
    if (supported != null) {
      for (String wantedMode : wantedModes) {
        if (supported.contains(wantedMode)) {
          return wantedMode;
        }
      }
    }
    return null;
  }

}
