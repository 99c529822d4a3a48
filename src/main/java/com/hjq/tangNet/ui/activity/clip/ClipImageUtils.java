/*
 * Reads and writes images for the clip screen. decodeSampledBitmapFromFile loads a file
 * downsampled by a power of two so it stays at least the requested size, and saveImage writes a
 * bitmap as a JPEG with a timestamped name into a directory. The two are independent static
 * helpers.
 */
package com.hjq.tangNet.ui.activity.clip;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪页用到的图片读写
 */
final class ClipImageUtils {

    private ClipImageUtils() {
    }

    /**
     * 按不小于 reqWidth x reqHeight 的最大采样率读取图片，读不出时为 null
     */
    static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass only fills outWidth and outHeight; no pixels are allocated.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample only while the next halving keeps both sides at or above the request.
        // For example, 4000x3000 with a request of 1000x1000 goes to sample 2, then stops because
        // 3000/4=750, so it decodes at 2000x1500.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 以 JPEG 存进 dirPath，返回文件路径，失败时为 null
     */
    static String saveImage(Bitmap bitmap, String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "clip_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A false result from compress gives null, and try-with-resources closes the stream on
            // every path.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
