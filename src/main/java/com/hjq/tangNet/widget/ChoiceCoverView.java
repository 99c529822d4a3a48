/*
 * Draws an outlined window of fixed width, minInterval pixels, that the user drags sideways across
 * the view. The touch handler clamps the window inside the view, redraws it, and streams its left
 * and right edges to the listener while moving. It reports once more when the touch ends. Call
 * setMinInterval with a width no larger than the view before use.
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
 * The cover picker's window over the frame strip: a frame one minimum interval wide that the user
 * drags; its borders give the part of the video the cover is taken from.
 */
public class ChoiceCoverView extends View {

    public interface ScrollBorderListener {
        /** The window came to rest. */
        void onIntervalChanged();

        void onScrolling(float leftInterval, float rightInterval);
    }

    private final Paint paint = new Paint();
    private ScrollBorderListener listener;
    /**
     * In pixels, the same unit as left and the view width; the window is always exactly this wide.
     */
    private int minInterval;
    private float left;
    private float downX;
    /**
     * The left edge at touch-down. Moves are added to it, so the drag is relative and the window
     * does not jump to the finger.
     */
    private float downLeft;

    public ChoiceCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(255, 90, 54));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setMinInterval(int minInterval) {
        this.minInterval = minInterval;
        invalidate();
    }

    public void setOnScrollBorderListener(ScrollBorderListener listener) {
        this.listener = listener;
    }

    public float getLeftInterval() {
        return left;
    }

    /**
     * Always derived from left, so the window cannot change width.
     */
    public float getRightInterval() {
        return left + minInterval;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downLeft = left;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Keeps the window between 0 and the view width minus minInterval. For example,
                // with a width of 1000, a minInterval of 200 and a downLeft of 700, dragging +200
                // gives 900, which is clamped to 800.
                left = Math.max(0, Math.min(getWidth() - minInterval, downLeft + event.getX() - downX));
                invalidate();
                if (listener != null) {
                    listener.onScrolling(left, getRightInterval());
                }
                return true;
            // Up, cancel and any other action besides down and move report that the window came to
            // rest.
            default:
                if (listener != null) {
                    listener.onIntervalChanged();
                }
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The paint is STROKE, so only the border is drawn and the frames under the window stay
        // visible.
        canvas.drawRect(left, 0, getRightInterval(), getHeight(), paint);
    }
}
