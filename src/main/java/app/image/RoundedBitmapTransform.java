/*
 * Glide bitmap transformation that centre-crops the source to the output aspect ratio and draws it
 * with rounded corners, each of which can be squared off. GlideLoader builds it with a radius and
 * sets the four corner flags, then Glide calls transform with the output size. Result bitmaps come
 * from Glide's pool when one fits.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * desc   : 图片圆角转换器
 */
public class RoundedBitmapTransform implements Transformation<Bitmap> {
    /**
     * All default to false, so unless setCornerFlags turns some on, all four corners end up
     * squared off.
     */
    private boolean topLeftRounded;
    private boolean topRightRounded;
    private boolean bottomLeftRounded;
    private boolean bottomRightRounded;

    private com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;
    private float radius;

    public RoundedBitmapTransform(Context context, float radius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    public void setCornerFlags(boolean topLeftRounded, boolean topRightRounded,
                               boolean bottomLeftRounded, boolean bottomRightRounded) {
        this.topLeftRounded = topLeftRounded;
        this.topRightRounded = topRightRounded;
        this.bottomLeftRounded = bottomLeftRounded;
        this.bottomRightRounded = bottomRightRounded;
    }

    @Override
    @NonNull
    public Resource<Bitmap> transform(@NonNull Context context,
                               @NonNull Resource<Bitmap> resource,
                               int outWidth,
                               int outHeight) {

        Bitmap source = resource.get();
        int realWidth;
        int realHeight;
        // Landscape output keeps the full source width and derives height from the ratio: output
        // 200x100 on a 400x400 source gives 400x200. If that height exceeds the source, e.g. a
        // 400x100 source, full height is kept and width becomes 100*2 = 200.
        if (outWidth > outHeight) {
            float scale = (float) outHeight / outWidth;
            realWidth = source.getWidth();
            realHeight = (int) (source.getWidth() * scale);
            if (realHeight > source.getHeight()) {
                realHeight = source.getHeight();
                scale = (float) outWidth / outHeight;
                realWidth = (int) (source.getHeight() * scale);
            }
        } else if (outWidth < outHeight) {
            float scale = (float) outWidth / outHeight;
            realHeight = source.getHeight();
            realWidth = (int) (source.getHeight() * scale);
            if (realWidth > source.getWidth()) {
                realWidth = source.getWidth();
                scale = (float) outHeight / outWidth;
                realHeight = (int) (source.getWidth() * scale);
            }
        } else {
            // Square output takes the largest centred square; a 300x500 source gives 300x300.
            realWidth = Math.min(source.getWidth(), source.getHeight());
            realHeight = realWidth;
        }

        // The radius is given in output pixels and is scaled to the crop size; radius 10, output
        // height 100 and crop height 200 draw a radius of 20.
        float radius = this.radius * (realHeight / (float) outHeight);

        // A pooled bitmap with matching size and config is reused when available.
        Bitmap result = bitmapPool.get(realWidth, realHeight, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(realWidth, realHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Shifting the shader by half the cut-off size centres the crop; a 400x400 source cropped
        // to 400x200 gives dx 0 and dy 100.
        int dx = (source.getWidth() - realWidth) / 2;
        int dy = (source.getHeight() - realHeight) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        //先画整体圆角，再用直角矩形盖住不需要圆角的角
        RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Each unrounded corner is repainted as a radius-sized square with the same shader,
        // covering the curve.
        if (!topLeftRounded) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }

        if (!topRightRounded) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }

        if (!bottomLeftRounded) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }

        if (!bottomRightRounded) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        // Wrapping with the pool lets Glide return the bitmap to it when the resource is released.
        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
