/*
 * Draws the QR scan overlay over the camera preview. onSizeChanged sets framingRect, which onDraw,
 * the scan animation and getFramingRect all rely on; until the first layout it is null and drawing
 * is skipped. startScan may come earlier, in which case scanRequested makes onSizeChanged start
 * the scan later; stop and detaching from the window cancel the animator. The hint's StaticLayout
 * is built by a posted HintLayoutRunnable from the package-visible hint fields.
 */
package com.hjq.tangNet.mvp.topspeed.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.welbeno.tangNet.R;

/**
 * The scan frame over the camera preview: a square of frameWidth centred in the view, the area
 * outside it dimmed, a scan line running down inside it while scanning and a hint text under it.
 */
public class ScanBoxView extends View {

    /**
     * Null until the first onSizeChanged; callers of getFramingRect must handle null.
     */
    Rect framingRect;
    /**
     * Y of the scan line, written by ScanLineAnimatorListener as the animator moves from the
     * frame's top to its bottom.
     */
    float scanLinePosition;
    int frameWidth;
    int hintPadding;
    boolean hintFullWidth;
    String hintText;
    TextPaint hintPaint;
    StaticLayout hintLayout;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int cornerLength;
    private final int cornerWidth;
    private ValueAnimator scanAnimator;
    /**
     * Remembers a start request across layouts so the animation begins once a frame exists and is
     * rebuilt when the size changes.
     */
    private boolean scanRequested;

    public ScanBoxView(Context context) {
        this(context, null);
    }

    public ScanBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        frameWidth = dp(240);
        hintPadding = dp(10);
        cornerLength = dp(20);
        cornerWidth = dp(3);
        hintText = context.getString(R.string.qr_scan_hint);
        hintPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        hintPaint.setColor(Color.WHITE);
        hintPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        // Posted to run later on the UI thread; the runnable builds hintLayout from the hint
        // fields set above.
        post(new HintLayoutRunnable(this));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame is a square no larger than the view's shorter side: with frameWidth 720 px in
        // a 1080x600 view the side is 600, left is 240 and top is 0.
        int size = Math.min(frameWidth, Math.min(w, h));
        int left = (w - size) / 2;
        int top = (h - size) / 2;
        framingRect = new Rect(left, top, left + size, top + size);
        // The line restarts at the new top; a running animator still holds the old frame's range
        // until it is restarted below.
        scanLinePosition = top;
        if (scanRequested) {
            startScan();
        }
    }

    public Rect getFramingRect() {
        return framingRect;
    }

    public void startScan() {
        scanRequested = true;
        if (framingRect == null) {
            // Started again from onSizeChanged once the frame is known.
            return;
        }
        // Cancelling the previous animator keeps two animators from writing scanLinePosition at
        // once.
        if (scanAnimator != null) {
            scanAnimator.cancel();
        }
        // Moves linearly from top to bottom in 2.5 s and repeats until stop.
        scanAnimator = ValueAnimator.ofFloat(framingRect.top, framingRect.bottom);
        scanAnimator.setDuration(2500);
        scanAnimator.setInterpolator(new LinearInterpolator());
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanAnimator.addUpdateListener(new ScanLineAnimatorListener(this));
        scanAnimator.start();
    }

    public void stop() {
        // Clearing the flag keeps a later onSizeChanged from restarting the scan.
        scanRequested = false;
        if (scanAnimator != null) {
            scanAnimator.cancel();
            scanAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect frame = framingRect;
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        // Four rectangles dim everything outside the frame: a full-width band above, strips to its
        // left and right, and a full-width band below.
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        // Each corner is two bars, cornerLength long and cornerWidth thick, meeting at the frame's
        // corner: eight rectangles in all.
        paint.setColor(getResources().getColor(R.color.qr_scan_corner));
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

        // The line is drawn only while an animator exists, inset by the corner width on each side
        // and in the corner colour.
        if (scanAnimator != null) {
            canvas.drawRect(frame.left + cornerWidth, scanLinePosition, frame.right - cornerWidth, scanLinePosition + cornerWidth, paint);
        }

        if (hintLayout != null) {
            canvas.save();
            // A full-width hint starts at the view's left edge; otherwise it lines up with the
            // frame's left plus the padding. In both cases it sits hintPadding below the frame.
            float x = hintFullWidth ? 0 : frame.left + hintPadding;
            canvas.translate(x, frame.bottom + hintPadding);
            hintLayout.draw(canvas);
            canvas.restore();
        }
    }
}
