/*
 * Holds the chosen cover bitmap in a static field; an empty instance posted on EventBus signals
 * readers to fetch it.
 */
package com.hjq.tangNet.mvp.camera.cover;

import android.graphics.Bitmap;

public class CoverBitmapHolder {
    public static Bitmap selectedCover;
}
