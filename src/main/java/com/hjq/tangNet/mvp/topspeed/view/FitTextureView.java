/*
 * Surface view that, once given a preview size, keeps its measured width and sets its height from
 * the preview's long-to-short ratio. When that height falls below a minimum, it enlarges both
 * dimensions.
 */
package com.hjq.tangNet.mvp.topspeed.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * 按预览尺寸比例调整大小的相机预览视图
 */
public class FitTextureView extends SurfaceView { 
    private Camera.Size previewSize;
    private int minHeight;

    public FitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 重新计算图像的大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int h = getMeasuredHeight();
        int w = getMeasuredWidth();
        // Before setPreviewSize is called, the default measurement is kept unchanged.
        if (previewSize != null) {
            float targetWidth = w;
            float targetHeight;
            int pw = previewSize.width;
            int ph = previewSize.height;
            double ratio;
            // The ratio is long side over short side whatever the orientation, e.g. width 1080
            // with a 1920x1080 preview gives height 1920.
            if (pw > ph) {
                ratio = 1.0f * pw / ph * 1.0f;
            } else {
                ratio = 1.0f * ph / pw * 1.0f;
            }
            targetHeight = (float) (targetWidth * ratio);
            // Example: minimum 2160 against target 1920 gives scale 1.125, so width 1215 and
            // height 2160; the view can grow wider than its parent allows.
            if (targetHeight < minHeight) {
                float scale = 1.0f * minHeight / targetHeight;
                targetHeight *= scale;
                targetWidth *= scale;
                w = (int) targetWidth;
            }
            setMeasuredDimension(w, (int) targetHeight);
        }
    }

    /**
     * 设置预览尺寸和最小高度
     */
    public void setPreviewSize(Camera.Size previewSize, int minHeight) {
        this.previewSize = previewSize;
        this.minHeight = minHeight;
        // Triggers a new measure pass so onMeasure applies the new size.
        requestLayout();
    }
}
