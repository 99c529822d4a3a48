/*
 * Draws two white bars, each `bitmapWidth` wide, at the left and right trim positions, and lets
 * the user drag whichever bar is nearer the touch. Touches are ignored until
 * `setCanTouchMove(true)`. Each move clamps the dragged handle inside the view and at least
 * `minInterval` from the other, redraws, and reports both positions with `fromUser` true. Any
 * other action ends the drag and calls `onScrollEnded`. `right` stays -1 until the right handle is
 * first dragged; `getRightInterval` reads that as the view's current right edge.
 */
package com.hjq.tangNet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The trim frame over a thumbnail strip: a left and a right handle the user drags, kept at least the
 * minimum interval apart.
 */
public class ThumbnailView extends View {

    public interface ScrollBorderListener {
        void onThumbScrolled(boolean fromUser, float leftThumb, float rightThumb);

        void onScrollEnded();
    }

    private final Paint paint = new Paint();
    private final float bitmapWidth;
    private ScrollBorderListener listener;
    private float left;
    /**
     * -1 means the right handle follows the view's width until it is dragged.
     */
    private float right = -1;
    private int minInterval;
    private boolean canTouchMove;
    /**
     * 0 when no handle is being dragged, 1 for the left handle, 2 for the right.
     */
    private int dragging;

    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp in pixels, e.g. 36 px at density 3.0.
        bitmapWidth = 12 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
    }

    public void setOnScrollBorderListener(ScrollBorderListener listener) {
        this.listener = listener;
    }

    public void setMinInterval(int minInterval) {
        this.minInterval = minInterval;
    }

    public void setCanTouchMove(boolean canTouchMove) {
        this.canTouchMove = canTouchMove;
    }

    public float getLeftInterval() {
        return left;
    }

    public float getRightInterval() {
        return right < 0 ? getWidth() : right;
    }

    public float getBitmapWidth() {
        return bitmapWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouchMove) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Ties go to the right handle: with left 0, right 600 and a touch at 300 both
                // distances are 300, so 2 is chosen.
                dragging = Math.abs(x - left) < Math.abs(x - getRightInterval()) ? 1 : 2;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    // Left is kept in [0, right − minInterval]: with right 600, minInterval 100
                    // and x 550, left becomes 500.
                    left = Math.max(0, Math.min(x, getRightInterval() - minInterval));
                } else {
                    // Right is kept in [left + minInterval, width].
                    right = Math.min(getWidth(), Math.max(x, left + minInterval));
                }
                invalidate();
                if (listener != null) {
                    listener.onThumbScrolled(true, left, getRightInterval());
                }
                return true;
            // Up, cancel and every action other than down and move end the drag.
            default:
                dragging = 0;
                if (listener != null) {
                    listener.onScrollEnded();
                }
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The left bar starts at `left` and extends rightward.
        canvas.drawRect(left, 0, left + bitmapWidth, getHeight(), paint);
        // The right bar ends at the right position and extends leftward, so both bars stay inside
        // the trimmed span.
        canvas.drawRect(getRightInterval() - bitmapWidth, 0, getRightInterval(), getHeight(), paint);
    }
}
