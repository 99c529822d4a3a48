// Stand-in for the NetEase short-video SDK's ImageEditer (com.netease.transcoding, not served): the shared image
// editor; init keeps the application context and the key it was started with.
package com.netease.transcoding.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.netease.vcloud.video.effect.VideoEffect;

public class ImageEditer {

    private static final ImageEditer INSTANCE = new ImageEditer();

    private Context context;
    private String appKey;

    public static ImageEditer getInstance() {
        return INSTANCE;
    }

    private Bitmap source;
    private VideoEffect.FilterType filterType;

    public static class ImageFilterParam {
        public VideoEffect.FilterType filterType;
        public int beautyLevel;
        public float filterStrength;
    }

    /** The renderer is the device's: this plain stand-in keeps the picture as it is. */
    public void initFilter(Bitmap source, ImageFilterParam param, Object listener) {
        this.source = source;
        this.filterType = param == null ? null : param.filterType;
    }

    public void setFilterType(VideoEffect.FilterType filterType) {
        this.filterType = filterType;
    }

    public int getLastErrorCode() {
        return source == null ? -1 : 0;
    }

    public Bitmap getFilterBitmap() {
        return source;
    }

    public void init(Context context, String appKey) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }
}
