package com.hjq.tangNet.mvp.topspeed.camera.open;

/**
 * The set of cameras on an Android device, categorized by the direction they face relative to the
 * screen.
 *
 */
public enum CameraFacing {
    /**
     * Order matters: CameraInfo.facing is used as an index into values(), so BACK must stay
     * ordinal 0 and FRONT ordinal 1.
     */
    BACK,  // Facing away from the screen
    FRONT; // Facing towards the screen
}
