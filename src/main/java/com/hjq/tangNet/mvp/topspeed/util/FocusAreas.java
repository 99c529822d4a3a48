/*
 * Turns a tap point in screen pixels into a square focus rectangle on the camera's -1000..1000
 * area grid. toCameraAreas then rotates that rectangle and wraps it as a single Camera.Area with
 * weight 800. Screen size is read once and cached in static fields that every call shares.
 * calculateTapArea returns null on any exception, and toCameraAreas returns null when given null.
 */
package com.hjq.tangNet.mvp.topspeed.util;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.Log;

import app.util.DisplayUtil;

import java.util.ArrayList;

public class FocusAreas { 

    /**
     * Zero means not yet read; the screen size is fetched on each call until a nonzero value is
     * stored.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;

    /**
     * 以点击坐标为中点的正方形对焦区域
     * @param scale 缩放比例
     */
    public static Rect calculateTapArea(float x, float y, float scale, Context context) {
        try {
            if (screenWidth == 0) {
                screenWidth = DisplayUtil.getScreenWidth(context);
            }
            if (screenHeight == 0) {
                screenHeight = DisplayUtil.getScreenHeight(context);
            }

            // The side length of the square, e.g. scale 1 gives 300 units and scale 1.5 gives 450.
            int areaSize = Float.valueOf(300*scale).intValue();

            // Axes are swapped: the view's y maps to the area's left and x maps to its top, scaled
            // onto -1000..1000. Example: y 960 on a 1920-tall screen gives 0.
            int left = Float.valueOf(y / screenHeight * 2000 - 1000).intValue();
            int top = Float.valueOf((screenWidth - x) / screenWidth * 2000 - 1000).intValue();

            left = clampCoordinate(left, areaSize);
            top = clampCoordinate(top, areaSize);

            return new Rect(left, top, left + areaSize, top + areaSize);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 防止超出边界
     */
    private static int clampCoordinate(int coordinate, int areaSize) {
        // If the square would cross an edge, a positive coordinate is pinned so the square ends at
        // 1000 and a negative one so it starts at -1000; otherwise the square is centred on the
        // coordinate. Example with size 300: 0 gives -150, 800 gives 700.
        if (Math.abs(coordinate) + areaSize > 1000) {
            if (coordinate > 0) {
                return 1000 - areaSize;
            } else {
                return -1000;
            }
        } else {
            return coordinate - areaSize / 2;
        }
    }

    public static ArrayList<Camera.Area> toCameraAreas(final Rect rect) {
        if (rect == null) {
            return null;
        }
        ArrayList<Camera.Area> focusAreas = new ArrayList<>();
        Rect afRect = new Rect(rect);
        // Swaps the axes using offsets of 2000, then shifts every edge back by 1000 below.
        afRect.left = rect.top;
        afRect.top = 2000 - rect.right;
        afRect.right = rect.bottom;
        afRect.bottom = 2000 - rect.left;
        Log.d("AutoFocusManager", "rotatedRect " + afRect);

        Rect aRect = new Rect(afRect.left - 1000, afRect.top - 1000, afRect.right - 1000, afRect.bottom - 1000);
        Log.d("AutoFocusManager", "rect " + aRect);
        focusAreas.add(new Camera.Area(aRect, 800));
        return focusAreas;
    }
}
