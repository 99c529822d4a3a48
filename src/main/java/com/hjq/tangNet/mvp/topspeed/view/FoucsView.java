/*
 * Draws a fixed-size focus marker: a circle plus four short ticks pointing inward from the middle
 * of each edge. Its side is a quarter of the screen height, fixed at construction. onMeasure
 * forces that size whatever the parent asks and sets the circle's centre and radius, which onDraw
 * then uses.
 */
package com.hjq.tangNet.mvp.topspeed.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.DisplayUtil;

public class FoucsView extends View { 
    private int centerX;
    private int centerY;
    private int radius;
    private int size;
    private Paint paint;

    public FoucsView(Context context) {
        this(context, null);
    }

    public FoucsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoucsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // For example, a 2160-pixel-tall screen gives a 540-pixel marker.
        size = DisplayUtil.getScreenHeight(context) / 4;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4.0f);
        paint.setStyle(Paint.Style.STROKE);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, paint);
        float x = 2.0f;
        // Each tick starts 2 pixels inside an edge and reaches size/10 in, e.g. from 2 to 54 for
        // size 540.
        canvas.drawLine(x, getHeight() / 2, size / 10, getHeight() / 2, paint);
        canvas.drawLine(getWidth() - x, getHeight() / 2, getWidth() - size / 10, getHeight() / 2, paint);
        canvas.drawLine(getWidth() / 2, x, getWidth() / 2, size / 10, paint);
        canvas.drawLine(getWidth() / 2, getHeight() - x, getWidth() / 2, getHeight() - size / 10, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        centerX = (int) (size / 2.0);
        centerY = (int) (size / 2.0);
        // Taking 2 off the radius keeps the outer half of the 4-pixel stroke inside the view.
        radius = (int) (size / 2.0) - 2;
        // Measure specs are ignored, so the view is always size by size.
        setMeasuredDimension(size, size);
    }


}
