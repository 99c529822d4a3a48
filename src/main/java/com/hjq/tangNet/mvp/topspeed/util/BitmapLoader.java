/*
 * Decodes an image from a content Uri in two passes and then shrinks its encoded size.
 * decodeUriScaled first reads only the bounds to pick an integer sample size from the longer side.
 * It then reopens the stream, decodes at that size, and passes the bitmap to compressToSize. That
 * method re-encodes it as JPEG at falling quality until the bytes fit the limit, then decodes the
 * result again. decodeUri fixes the limits at 480 by 800 pixels and 200 KB.
 */
package com.hjq.tangNet.mvp.topspeed.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片加载解码并压缩的工具类
 */
public class BitmapLoader { 

    /**
     * 加载图片并压缩
     */
    public static Bitmap decodeUri(Context context, Uri uri) throws FileNotFoundException, IOException {
        return decodeUriScaled(context, uri, 480, 800, 200);
    }

    public static Bitmap decodeUriScaled(Context context, Uri uri, float maxWidth, float maxHeight, int
        maxSizeKb) throws FileNotFoundException, IOException {
        InputStream in;
        int scale = 1;
        in = context.getContentResolver().openInputStream(uri);
        BitmapFactory.Options dbo = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels, but it
        // consumes the stream, so a new stream is opened for the real decode.
        dbo.inJustDecodeBounds = true;
        dbo.inDither = true;
        dbo.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(in, null, dbo);
        in.close();
        int w = dbo.outWidth;
        int h = dbo.outHeight;
        // A dimension of -1 means the bounds pass could not read the data as an image, so null is
        // returned before a second decode is tried.
        if (w != -1 && h != -1) {
            // Square images are bounded by maxWidth. Example: 1920x1080 against maxWidth 480 gives
            // scale 4.
            if (w >= h && w > maxWidth) {
                scale = (int) (w / maxWidth);
            } else if (w < h && h > maxHeight) {
                scale = (int) (h / maxHeight);
            }
        } else {
            return null;
        }
        // Keeps the sample size at least 1, for example when a non-positive limit makes the
        // division negative.
        if (scale <= 0)
            scale = 1;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inDither = true;
        opts.inSampleSize = scale;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        in = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, opts);
        in.close();
        return compressToSize(bitmap, maxSizeKb);
    }

    /**
     * 循环压缩到最大指定大小
     * @param bitmap 需要压缩的图片
     * @param maxSize 最大指定大小(KB)
     */
    public static Bitmap compressToSize(Bitmap bitmap, int maxSize) {
        // 循环压缩
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Sizes are compared in whole KB after truncation, so 200.9 KB passes a 200 KB limit; the
        // first loop pass re-encodes at 100 before quality drops to 90, 80 and so on.
        while ((baos.toByteArray().length / 1024) > maxSize) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        // Only the encoded byte size shrinks; the returned bitmap keeps the pixel dimensions of
        // the input.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }
}
