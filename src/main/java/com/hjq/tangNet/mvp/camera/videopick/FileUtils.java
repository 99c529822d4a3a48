/*
 * Static helpers for media picking: whether an intent has a handler, screen size in pixels, path
 * splitting on the last "/" or ".", duration text, and dp/px conversion.
 */
package com.hjq.tangNet.mvp.camera.videopick;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class FileUtils {
    public static boolean isIntentAvailable(Context context, Intent intent) {
        // Only activities that accept CATEGORY_DEFAULT count.
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * "a/b.mp4" gives "mp4"; a dot in a folder name also counts, so "a.b/c" gives "b/c"; a path
     * with no dot gives "".
     */
    public static String getFileExtension(String path) {
        if (path.contains(".")) {
            return path.substring(path.lastIndexOf(".") + 1);
        }
        return "";
    }

    /**
     * With no slash, lastIndexOf is -1 and the whole path comes back; "a/b.mp4" gives "b.mp4".
     */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * Keeps the trailing slash: "a/b.mp4" gives "a/", and a path without a slash gives "".
     */
    public static String getFolderPath(String path) {
        return path.substring(0, path.lastIndexOf("/") + 1);
    }

    /**
     * Drops the trailing slash: "a/b.mp4" gives "a"; a path without any slash makes substring(0,
     * -1) throw.
     */
    public static String getParentPath(String path) {
        return path.substring(0, path.lastIndexOf("/"));
    }

    /**
     * Whole days are discarded and each part is padded to two digits: 3,725,000 ms gives
     * "01:02:05", and 65,000 ms has zero hours and gives "01:05".
     */
    public static String formatDuration(long millis) {
        long dayMillis = millis % 86400000;
        long hours = dayMillis / 3600000;
        long minutes = (millis % 3600000) / 60000;
        long seconds = (millis % 60000) / 1000;
        String hourText = hours < 10 ? "0" + hours : hours + "";
        String minuteText = minutes < 10 ? "0" + minutes : minutes + "";
        String secondText = seconds < 10 ? "0" + seconds : seconds + "";
        if (hours != 0) {
            return hourText + ":" + minuteText + ":" + secondText;
        } else {
            return minuteText + ":" + secondText;
        }
    }

    public static int px2dp(Context context, float px) {
        // Adding 0.5 before the int cast rounds positive results to the nearest whole number: 25
        // px at density 2.0 is 12.5, which gives 13.
        return (int) ((px / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static String getFileNameWithoutExtension(String path) {
        // "a/b.mp4" gives "b". With no dot, or a dot only before the last slash, the end index
        // comes before the start and the catch returns "".
        try {
            return path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }
}
