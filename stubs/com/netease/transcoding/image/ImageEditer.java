// Stand-in for the NetEase short-video SDK's ImageEditer (com.netease.transcoding, not served): the shared image
// editor; init keeps the application context and the key it was started with.
package com.netease.transcoding.image;

import android.content.Context;

public class ImageEditer {

    private static final ImageEditer INSTANCE = new ImageEditer();

    private Context context;
    private String appKey;

    public static ImageEditer getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }
}
