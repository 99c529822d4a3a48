/*
 * Shows a bitmap under a centred crop frame with an x:y ratio, shades everything outside the
 * frame, and lets the user drag with one finger and pinch with two. resetMatrix lays out the frame
 * and scales the image to cover it whenever the size, ratio or bitmap changes. Drag and pinch
 * gestures post onto the shared mMatrix, then keepCovered pulls the image back so it still covers
 * the frame. clipImage maps the frame back through the inverse of that matrix to cut the covered
 * region out of the bitmap at its own resolution.
 */
package com.hjq.tangNet.ui.activity.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 裁剪图片的视图：中间是 x:y 比例的裁剪框，图片可以拖动和缩放，但始终盖满裁剪框
 */
public class ClipImageView extends AppCompatImageView implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Maps bitmap pixels to view coordinates; it is the only transform applied to the image.
     */
    private final Matrix mMatrix = new Matrix();
    /**
     * The crop frame in view coordinates; it stays empty until the view has a non-zero size.
     */
    private final RectF mClipRect = new RectF();
    private final Paint mShadePaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector mScaleDetector;
    private Bitmap mBitmap;
    private int mRatioX = 1, mRatioY = 1;
    /**
     * The pointer position at the previous event, used to turn each move into a drag delta.
     */
    private float mLastX, mLastY;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is what makes setImageMatrix take effect.
        setScaleType(ScaleType.MATRIX);
        mShadePaint.setColor(Color.parseColor("#99000000"));
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mScaleDetector = new ScaleGestureDetector(context, this);
    }

    /**
     * 裁剪框的宽高比 x:y，非正数按 1:1
     */
    public void setRadius(int x, int y) {
        mRatioX = x > 0 ? x : 1;
        mRatioY = y > 0 ? y : 1;
        resetMatrix();
    }

    public void setBitmapData(Bitmap bitmap) {
        mBitmap = bitmap;
        setImageBitmap(bitmap);
        resetMatrix();
    }

    /**
     * 裁剪框里的那部分图片，按原图的分辨率
     */
    public Bitmap clipImage() {
        if (mBitmap == null || mClipRect.isEmpty()) {
            return null;
        }
        // Inverting turns view coordinates back into bitmap pixels. With scale 0.5 and translate
        // -100 on x, a frame left edge at 0 maps to bitmap x 200.
        Matrix inverse = new Matrix();
        mMatrix.invert(inverse);
        RectF source = new RectF(mClipRect);
        inverse.mapRect(source);
        // Rounding can put an edge a pixel outside the bitmap, so each edge is clamped to the
        // bitmap bounds.
        int left = Math.max(0, Math.round(source.left));
        int top = Math.max(0, Math.round(source.top));
        int width = Math.min(mBitmap.getWidth() - left, Math.round(source.width()));
        int height = Math.min(mBitmap.getHeight() - top, Math.round(source.height()));
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(mBitmap, left, top, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    private void resetMatrix() {
        int w = getWidth(), h = getHeight();
        // Before layout the size is zero; onSizeChanged calls this again once the view is
        // measured.
        if (w == 0 || h == 0) {
            return;
        }
        // The frame takes 90% of the width, or 90% of the height if the ratio makes it too tall.
        // For a 1080x1920 view at 1:1 the frame is 972x972; at 1:3 it would be 2916 tall, so it
        // becomes 576x1728.
        float frameWidth = w * 0.9f;
        float frameHeight = frameWidth * mRatioY / mRatioX;
        if (frameHeight > h * 0.9f) {
            frameHeight = h * 0.9f;
            frameWidth = frameHeight * mRatioX / mRatioY;
        }
        mClipRect.set((w - frameWidth) / 2, (h - frameHeight) / 2, (w + frameWidth) / 2, (h + frameHeight) / 2);
        if (mBitmap != null) {
            // The larger of the two scales makes the image cover the frame. A 2000x1000 bitmap in
            // a 972 frame gets max(0.486, 0.972), giving 1944x972 centred on the frame.
            float scale = Math.max(mClipRect.width() / mBitmap.getWidth(), mClipRect.height() / mBitmap.getHeight());
            mMatrix.setScale(scale, scale);
            mMatrix.postTranslate(mClipRect.centerX() - mBitmap.getWidth() * scale / 2, mClipRect.centerY() - mBitmap.getHeight() * scale / 2);
            setImageMatrix(mMatrix);
        }
        invalidate();
    }

    /** 拖动或缩放后把图片推回去，使裁剪框内没有空白 */
    private void keepCovered() {
        RectF image = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(image);
        // A pinch can shrink the image below the frame, so it is scaled back up about the frame
        // centre first.
        if (image.width() < mClipRect.width() || image.height() < mClipRect.height()) {
            float scale = Math.max(mClipRect.width() / image.width(), mClipRect.height() / image.height());
            mMatrix.postScale(scale, scale, mClipRect.centerX(), mClipRect.centerY());
            image.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            mMatrix.mapRect(image);
        }
        float dx = 0, dy = 0;
        // Because the image is now at least as large as the frame, at most one edge per axis can
        // sit inside the frame; the shift moves that edge back out to it.
        if (image.left > mClipRect.left) dx = mClipRect.left - image.left;
        if (image.right < mClipRect.right) dx = mClipRect.right - image.right;
        if (image.top > mClipRect.top) dy = mClipRect.top - image.top;
        if (image.bottom < mClipRect.bottom) dy = mClipRect.bottom - image.bottom;
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        mScaleDetector.onTouchEvent(event);
        // Dragging happens only with a single pointer and no pinch in progress, so a pinch does
        // not also pan the image.
        if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                keepCovered();
            }
        }
        // When pointer 0 lifts, this event still lists it at index 0, so the remaining finger is
        // read from index 1. Without this, the next move would jump.
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        mLastX = event.getX(index);
        mLastY = event.getY(index);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Scaling about the gesture's focal point keeps the spot between the fingers fixed on
        // screen.
        mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        keepCovered();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on to deliver onScale calls.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mClipRect.isEmpty()) {
            return;
        }
        Path shade = new Path();
        shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // The frame is added in the opposite direction, so under the path's default winding fill
        // it becomes a hole and only the outside is shaded.
        shade.addRect(mClipRect, Path.Direction.CCW);
        canvas.drawPath(shade, mShadePaint);
        canvas.drawRect(mClipRect, mBorderPaint);
    }
}
