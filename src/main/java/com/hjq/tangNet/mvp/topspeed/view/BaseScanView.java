/*
 * Base layout for scan views that turns a single-finger release inside the framing rectangle into
 * a tap-to-focus request on a CameraManager. setCameraManager supplies both the manager and the
 * rectangle; until both are set, taps are ignored. Subclasses can replace the rectangle through
 * setFramingRect.
 */
package com.hjq.tangNet.mvp.topspeed.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.hjq.tangNet.mvp.topspeed.preview.CameraManager;

public abstract class BaseScanView extends RelativeLayout implements ViewfinderCallback {

    CameraManager cameraManager = null;
    private Rect framingRect;

    public BaseScanView(Context context) {
        this(context, null);
    }

    public BaseScanView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param x x轴坐标
     * @param y y轴坐标
     * @return true 点击的位置是在扫码区内 false点击的位置不在扫码区内
     */
    private boolean isInFramingRect(float x, float y) {
        // Edges are exclusive, so a tap exactly on the border is treated as outside.
        if (framingRect == null) return false;
        else return x > framingRect.left && y > framingRect.top && x < framingRect.right && y < framingRect.bottom;
    }

    protected void setFramingRect(Rect framingRect) {
        this.framingRect = framingRect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only a release with one pointer focuses; multi-finger releases are ignored.
            if (event.getPointerCount() == 1) {//单指点击
                focusAt(event.getX(), event.getY());
            }
        }
        // Returning true for every event, including ACTION_DOWN, keeps the gesture delivered to
        // this view, so the later ACTION_UP arrives here.
        return true;
    }

  public void setCameraManager(CameraManager cameraManager, Rect framingRect) {
        this.cameraManager = cameraManager;
        this.framingRect = framingRect;
    }

    protected void focusAt(float x, float y) {
        if (cameraManager != null && framingRect != null && isInFramingRect(x, y)) {
            // The application context is passed along, and a new TapFocusCallback is made for each
            // tap.
            cameraManager.focusOnPoint(x, y, new TapFocusCallback(this), getContext().getApplicationContext());
        }
    }
}
