/*
 * Reads the default display's size in pixels through the WindowManager system service.
 */
package com.hjq.tangNet.mvp.topspeed.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Screen size in pixels.
 */
public class ScreenUtils {

    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        // getSize can leave out system decorations such as the navigation bar, so the point may be
        // smaller than the physical screen.
        wm.getDefaultDisplay().getSize(size);
        return size;
    }
}
