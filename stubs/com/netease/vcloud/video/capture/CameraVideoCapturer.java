// Stand-in for the NetEase video capture SDK (com.netease.vcloud, not served, native): the tap-focus callback.
package com.netease.vcloud.video.capture;

import android.graphics.Rect;

public interface CameraVideoCapturer {

    interface AreaFocusCallback {
        void FocusArea(Rect area);
    }
}
