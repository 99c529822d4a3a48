/*
 * Draws ripple rings spreading out from a filled core circle centred horizontally at 68% of the
 * view's height. Two parallel lists hold each ring's alpha and extra radius. Each onDraw pass
 * draws the rings and advances them, adds a new ring once the newest has spread far enough, and
 * drops the oldest ring at ten. While running, onDraw invalidates again to keep the animation
 * going. A press inside the core starts the animation, and a release or cancel stops it and resets
 * to one ring; both report through the optional listener. Redraws happen only while the window has
 * focus.
 */
package com.hjq.tangNet.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welbeno.tangNet.R;

import java.util.ArrayList;
import java.util.List;

public class WaveView extends View {

    private Paint mPaint;

    /**
     * Read from resources at field initialisation, before the constructor body; XML attributes
     * then override them.
     */
    private int mAccentColor = getResources().getColor(R.color.colorAccent);
    private int mCoreColor = getResources().getColor(R.color.colorPrimary);

    /** 中心圆的半径 */
    private float mCoreRadius = 150;

    /*** 扩散间隔系数：最新一圈的半径达到 最大范围 / 该值 时新增一圈 */
    private int mDiffuseWidth = 3;

    /*** 水波纹扩散的最大范围 */
    private Integer mMaxWidth = 255;

    /*** 水波纹扩散的速度 */
    private int mDiffuseSpeed = 5;

    private boolean mRunning = false;

    /**
     * Index i in both lists is the same ring; both lists are kept the same size, with at least one
     * entry.
     */
    private List<Integer> mAlphas = new ArrayList<>();
    private List<Integer> mRadii = new ArrayList<>();
    boolean mAnimating = false;

    /**
     * Set in onDraw and read by onTouchEvent, so before the first draw the hit test uses a centre
     * of 0,0.
     */
    float mCenterY;
    float mCenterX;

    /** 按下与松开时的回调 */
    private WaveCallListener mCallListener;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        // wave_spare is never read.
        TypedArray array=context.obtainStyledAttributes(attrs,R.styleable.WaveView,defStyleAttr,0);
        mAccentColor=array.getColor(R.styleable.WaveView_wave_color,mAccentColor);
        mCoreColor=array.getColor(R.styleable.WaveView_wave_coreColor,mCoreColor);
        mCoreRadius=array.getDimension(R.styleable.WaveView_wave_coreRadius,mCoreRadius);
        mDiffuseWidth=array.getInt(R.styleable.WaveView_wave_diffuseWidth,mDiffuseWidth);
        mMaxWidth=array.getInt(R.styleable.WaveView_wave_maxWidth,mMaxWidth);
        mDiffuseSpeed=array.getInt(R.styleable.WaveView_wave_diffuseSpeed,mDiffuseSpeed);
        array.recycle();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mAlphas.add(255);
        mRadii.add(0);
    }

    public boolean isRunning() {
        return mRunning;
    }

    public void start() {
        mRunning = true;
        mAnimating = true;

        if(mCallListener != null){
            mCallListener.start();
        }

        invalidate();
    }

    public void stop() {

        // Only a started animation can stop, so end() is reported at most once for each start.
        if (!mAnimating) {
            return;
        }
        mAnimating = false;

        if(mCallListener != null){
            mCallListener.end();
        }

        this.mRunning = false;
        // Resets to a single fresh ring at full alpha and zero spread.
        this.mRadii.clear();
        this.mAlphas.clear();
        mAlphas.add(255);
        mRadii.add(0);

        invalidate();
    }

    public WaveCallListener getCallListener() {
        return mCallListener;
    }

    @Override
    public void invalidate() {
        // Without window focus, invalidation is skipped, which pauses the self-repeating loop in
        // onDraw until onWindowFocusChanged redraws.
        if (hasWindowFocus()) {
            super.invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        mCenterY = getHeight() * 0.68F;
        mCenterX = (float) getWidth() / 2;

        mPaint.setColor(mAccentColor);
        //Draw every ripple ring with its own transparency
        for (int i = 0; i < mAlphas.size(); i++) {
            Integer alpha = mAlphas.get(i);
            mPaint.setAlpha(alpha);
            //Diffusion radius of this ring
            Integer radii = mRadii.get(i);
            canvas.drawCircle(mCenterX, mCenterY, mCoreRadius + radii, mPaint);

            //Keep spreading while the ring is still visible and within the maximum range
            if (alpha > 0 && radii < mMaxWidth) {
                //Set the transparency
                mAlphas.set(i, alpha - mDiffuseSpeed > 0 ? alpha - mDiffuseSpeed : 1);
                //Set the diffusion radius
                mRadii.set(i, radii + mDiffuseSpeed);
            }
        }

        //Add a new ring once the newest one has spread beyond the maximum range / mDiffuseWidth
        if (mRadii.get(mRadii.size() - 1) >= mMaxWidth / mDiffuseWidth) {
            // With the defaults, 255 / 3 = 85 by integer division, so at speed 5 a new ring starts
            // every 17 frames.
            mAlphas.add(255);
            mRadii.add(0);
        }
        //The number of rings has an upper limit, remove the oldest one
        if (mRadii.size() >= 10) {
            // At most one ring is added per frame, so after this check the lists hold at most nine
            // rings.
            mRadii.remove(0);
            mAlphas.remove(0);
        }

        //Draw core
        mPaint.setAlpha(255);
        mPaint.setColor(mCoreColor);
        canvas.drawCircle(mCenterX, mCenterY, mCoreRadius, mPaint);

        //Keep animating while running
        if(mRunning){
            // Schedules the next frame, which keeps the rings moving until stop() clears mRunning.
            invalidate();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action=event.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                float xd = event.getX();
                float yd = event.getY();
                // The hit test is a square: the touch counts if both x and y are within
                // mCoreRadius of the centre.
                if (Math.abs(mCenterX - xd) > mCoreRadius || Math.abs(mCenterY - yd) > mCoreRadius) {
                    // Declining the press means the view receives no further events from that
                    // gesture.
                    return false; // do not consume Event
                } else {
                    start();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                stop();
                break;

            default:
                break;
        }

        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if(hasWindowFocus){
            invalidate();
        }
    }

    public void setCallListener(WaveCallListener callListener) {
        this.mCallListener = callListener;
    }

    public void setColor(int color) {
        this.mAccentColor = color;
    }

    public void setCoreColor(int coreColor) {
        this.mCoreColor = coreColor;
    }

    public void setCoreRadius(int coreRadius) {
        this.mCoreRadius = coreRadius;
    }

    public void setDiffuseSpeed(int diffuseSpeed) {
        this.mDiffuseSpeed = diffuseSpeed;
    }

    public void setDiffuseWidth(int diffuseWidth) {
        this.mDiffuseWidth = diffuseWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.mMaxWidth = maxWidth;
    }

    public interface WaveCallListener {
        void start();
        void end();
    }
}
