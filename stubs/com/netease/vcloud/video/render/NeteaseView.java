// Stand-in for the NetEase render SDK (com.netease.vcloud, not served, native): the camera preview surface.
package com.netease.vcloud.video.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class NeteaseView extends SurfaceView {

    public NeteaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
