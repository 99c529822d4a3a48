/*
 * Fills an isosceles triangle spanning the whole view, with its apex at the top centre and its
 * base along the bottom edge, in the colour last given to `setBg`. The path is rebuilt on every
 * draw, so a change in size is picked up without extra calls.
 */
package com.hjq.tangNet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The small upward arrow on top of a popup, filled with the popup's background colour.
 */
public class TriangleView extends View {

    /**
     * Paint starts black, so the arrow is black until `setBg` is called.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setBg(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without the reset, each draw would append another triangle to the same path.
        mPath.reset();
        mPath.moveTo(getWidth() / 2f, 0);
        mPath.lineTo(getWidth(), getHeight());
        mPath.lineTo(0, getHeight());
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
