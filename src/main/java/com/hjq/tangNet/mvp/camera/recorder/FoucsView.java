/*
 * Draws a square focus marker a quarter of the screen width across: a stroked white circle, with
 * four short lines running inward from the middle of each edge. The size is fixed in the
 * constructor and forced in onMeasure, whatever the layout's measure spec. RecordActivity
 * positions and animates it where the user taps.
 */
package com.hjq.tangNet.mvp.camera.recorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.DisplayUtil;

public class FoucsView extends View {

	private Paint paint;

	private int size;
	private int centerX;
	private int centerY;
	private int radius;

	public FoucsView(Context context) {
		this(context, null);
	}

	public FoucsView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FoucsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		size = DisplayUtil.getScreenWidth(context) / 4;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(4f);
		paint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		centerX = (int) (size / 2d);
		centerY = (int) (size / 2d);
		// The radius is 2 less than half the size, so the 4-pixel stroke, centred on the path,
		// stays inside the view; for example size 270 gives centre 135 and radius 133.
		radius = ((int) (size / 2d)) - 2;
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		//中间圆
		canvas.drawCircle(centerX, centerY, radius, paint);
		//四边线
		canvas.drawLine(2f, getHeight() / 2, size / 10, getHeight() / 2, paint);
		canvas.drawLine(getWidth() - 2, getHeight() / 2, getWidth() - size / 10, getHeight() / 2, paint);
		canvas.drawLine(getWidth() / 2, 2f, getWidth() / 2, size / 10, paint);
		canvas.drawLine(getWidth() / 2, getHeight() - 2, getWidth() / 2, getHeight() - size / 10, paint);
	}
}
