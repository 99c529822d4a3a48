/*
 * A two-child layout whose second child, the drawer, slides down from above the top edge over the
 * first child, the content. The drawer's position lives in its LayoutParams.offset, from 0
 * (hidden) to 1 (fully down). openDrawer and closeDrawer either set that offset directly before
 * the first layout, or let ViewDragHelper animate the drawer. Each animation step updates the
 * offset through onViewPositionChanged. onLayout places the drawer from the offset, computeScroll
 * turns the offset into scrim opacity, and drawChild paints the scrim and shadow. Drag-state
 * changes pass through dispatchStateChanged, which fires the listener's opened, closed and state
 * callbacks and updates accessibility.
 */
package com.hjq.tangNet.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.ViewCompat;
import androidx.core.view.MotionEventCompat;
import androidx.customview.widget.ViewDragHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VerticalDrawerLayout extends ViewGroup {
    @Retention(RetentionPolicy.SOURCE)
    private @interface DrawerStateDef {}

    /** Indicates that any drawers are in an idle, settled state. No animation is in progress. */
    public static final int STATE_IDLE = 0;

    /** Indicates that a drawer is currently being dragged by the user. */
    public static final int STATE_DRAGGING = 1;

    /** Indicates that a drawer is in the process of settling to a final position. */
    public static final int STATE_SETTLING = 2;

    /**
     * The drawer measurement subtracts this height, in dp, from the space the drawer may take.
     */
    private static final int   DEFAULT_MIN_MARGIN_DP     = 64;
    /**
     * Converted to pixels per second in the constructor and handed to ViewDragHelper as its
     * minimum fling velocity.
     */
    private static final int   MIN_FLING_VELOCITY_DP     = 400;
    /**
     * Black with alpha 0x99; drawChild scales only the alpha by the current scrim opacity.
     */
    private static final int   DEFAULT_SCRIM_COLOR       = 0x99000000;
    /**
     * The only attribute read by LayoutParams(Context, AttributeSet), so it sits at index 0 of the
     * TypedArray.
     */
    private static final int[] LAYOUT_ATTRS              = new int[]{android.R.attr.layout_gravity};

    private       int     mScrimColor  = DEFAULT_SCRIM_COLOR;
    /**
     * The largest child offset, recomputed in computeScroll; a value above 0 makes the content
     * draw a scrim and makes taps on the content close the drawer.
     */
    private       float   mScrimOpacity;
    private final Paint   mScrimPaint  = new Paint();
    /**
     * True from attach or detach until the next onLayout ends; while it is true, opening or
     * closing sets the offset directly instead of animating from positions that are not laid out
     * yet.
     */
    private       boolean mFirstLayout = true;
    /**
     * Set for the length of onLayout so that requestLayout calls made during layout are dropped.
     */
    private       boolean mInLayout;
    /**
     * Pixel form of DEFAULT_MIN_MARGIN_DP; onMeasure adds it to the drawer's vertical padding, so
     * a MATCH_PARENT drawer ends this many pixels short of this layout's height.
     */
    private int mDrawerMargin;

    /**
     * Per-child state: offset drives the drawer's position, and isOpen records whether the last
     * settled state was open, so that opened and closed callbacks do not repeat.
     */
    public static class LayoutParams extends MarginLayoutParams {
        /**
         * The value of android:layout_gravity.
         */
        public int gravity = Gravity.NO_GRAVITY;
        /**
         * Indicate whether the drawer is opened.
         */
        boolean isOpen;

        /**
         * The part of the child's height that is on screen, from 0 (off screen) to 1 (fully on screen).
         */
        float offset;

        /**
         * Instantiates a new layout params from the specified source.
         *
         * @param source the source
         */
        public LayoutParams (LayoutParams source) {
            // Copies the margins and gravity only; isOpen and offset start at false and 0.
            super(source);
            this.gravity = source.gravity;
        }

        public LayoutParams (Context context, AttributeSet attrs) {
            super(context, attrs);

            // The TypedArray must be recycled once the gravity has been read.
            final TypedArray a = context.obtainStyledAttributes(attrs, LAYOUT_ATTRS);
            this.gravity = a.getInt(0, Gravity.NO_GRAVITY);
            a.recycle();
        }

        /**
         * Instantiates a new layout params from the specified width, height and gravity.
         *
         * @param width the width
         * @param height the height
         * @param gravity the gravity
         */
        public LayoutParams (int width, int height, int gravity) {
            this(width, height);
            this.gravity = gravity;
        }

        /**
         * Instantiates a new layout params from the specified width and height.
         *
         * @param width the width
         * @param height the height
         */
        public LayoutParams (int width, int height) {
            super(width, height);
        }

        /**
         * Instantiates a new layout params from the specified source.
         *
         * @param source the source
         */
        public LayoutParams (ViewGroup.LayoutParams source) {
            super(source);
        }

        /**
         * Instantiates a new layout params from the specified source.
         *
         * @param source the source
         */
        public LayoutParams (MarginLayoutParams source) {
            super(source);
        }
    }

    /**
     * Only one listener is held at a time; setDrawerListener replaces the previous one.
     */
    public interface DrawerListener {

        /**
         * Called when a drawer's position changes.
         *
         * @param drawerView The child view that was moved
         * @param slideOffset The new offset of this drawer within its range, from 0-1
         */
        void onDrawerSlide(View drawerView, float slideOffset);

        /**
         * Called when a drawer has settled in a completely open state.
         * The drawer is interactive at this point.
         *
         * @param drawerView Drawer view that is now open
         */
        void onDrawerOpened(View drawerView);

        /**
         * Called when a drawer has settled in a completely closed state.
         *
         * @param drawerView Drawer view that is now closed
         */
        void onDrawerClosed(View drawerView);

        /**
         * Called when the drawer motion state changes. The new state will
         * be one of {@link VerticalDrawerLayout#STATE_IDLE}, {@link VerticalDrawerLayout#STATE_DRAGGING}
         * or {@link VerticalDrawerLayout#STATE_SETTLING}.
         *
         * @param newState The new drawer motion state
         */
        void onDrawerStateChanged(int newState);
    }

    /**
     * A no-op implementation of {@link DrawerListener}. Override this
     * to implement only the methods you need.
     */
    public static abstract class SimpleDrawerListener implements DrawerListener {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerOpened(View drawerView) {
        }

        @Override
        public void onDrawerClosed(View drawerView) {
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    }

    /**
     * Created in the constructor with sensitivity 1 and the DrawerDragCallback below, which routes
     * every position and state change back into this layout.
     */
    ViewDragHelper mDragHelper;
    DrawerListener mDrawerListener;

    /**
     * The last state sent to onDrawerStateChanged; it starts at STATE_IDLE (0), so an initial idle
     * state is never reported.
     */
    private int           mLastState;
    Drawable mShadowDrawable;
    /**
     * Both views are assigned in onFinishInflate; methods that read them, such as openDrawer,
     * closeDrawer, isDrawerOpened and the BACK-key handling, expect inflation to have happened.
     */
    View     mDrawerView;
    View     mContentView;

    public VerticalDrawerLayout (Context context) {
        this(context, null);
    }

    public VerticalDrawerLayout (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalDrawerLayout (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; at density 2.0 this gives 64
        // * 2 + 0.5 = 128.5, so 128 px.
        mDrawerMargin = (int) (DEFAULT_MIN_MARGIN_DP * density + 0.5f);

        mDragHelper = ViewDragHelper.create(this, 1.f, new DrawerDragCallback());
        // At density 2.0, the 400 dp/s threshold becomes 800 px/s.
        mDragHelper.setMinVelocity(MIN_FLING_VELOCITY_DP * density);
        // Lets this layout take focus in touch mode so it can receive the BACK key events handled
        // in onKeyDown and onKeyUp.
        setFocusableInTouchMode(true);
    }

    /**
     * True as soon as any part of the drawer is on screen, including in the middle of an
     * animation, unlike isDrawerOpened, which changes only once the drawer has settled.
     */
    private boolean isDrawerVisible () {
        final LayoutParams lp = (LayoutParams) mDrawerView.getLayoutParams();
        return lp.offset > 0;
    }

    private boolean isContentView (View child) {
        return child == mContentView;
    }

    float getDrawerOffset (View drawerView) {
        return ((LayoutParams) drawerView.getLayoutParams()).offset;
    }

    /**
     * Before the first layout, it sets offset and isOpen directly, and onLayout then places the
     * drawer fully down without any callbacks. Afterwards, it starts a slide that brings the
     * drawer's top to 0, and computeScroll carries that slide forward frame by frame.
     */
    private void openDrawerView (View child) {
        if (mFirstLayout) {
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.offset = 1.f;
            lp.isOpen = true;
        } else {
            mDragHelper.smoothSlideViewTo(child, child.getLeft(), 0);
        }
        invalidate();
    }

    /**
     * The isOpen guard makes repeated idle settles at offset 1 fire the callback only once. The
     * steps run in order: set the flag, notify the listener, hide the other children from
     * accessibility, announce the change, then move focus into the drawer.
     */
    void dispatchDrawerOpened (View drawerView) {
        final LayoutParams lp = (LayoutParams) drawerView.getLayoutParams();
        if (!lp.isOpen) {
            lp.isOpen = true;
            if (mDrawerListener != null) {
                mDrawerListener.onDrawerOpened(drawerView);
            }
            setChildrenAccessibility(drawerView, true);
            if (hasWindowFocus()) {
                sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
            }
            drawerView.requestFocus();
        }
    }

    void dispatchDrawerClosed (View drawerView) {
        final LayoutParams lp = (LayoutParams) drawerView.getLayoutParams();
        // The mirror image of dispatchDrawerOpened, except that it does not move focus, and it
        // sends the accessibility event from the root view.
        if (lp.isOpen) {
            lp.isOpen = false;
            if (mDrawerListener != null) {
                mDrawerListener.onDrawerClosed(drawerView);
            }
            setChildrenAccessibility(drawerView, false);
            if (hasWindowFocus()) {
                final View rootView = getRootView();
                if (rootView != null) {
                    rootView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                }
            }
        }
    }

    void setDrawerOffset (View drawerView, float offset) {
        final LayoutParams lp = (LayoutParams) drawerView.getLayoutParams();

        // An unchanged offset returns early, so listeners get no duplicate slide callbacks.
        if (offset == lp.offset) {
            return;
        }

        lp.offset = offset;
        dispatchDrawerSlide(drawerView, offset);
    }

    void dispatchDrawerSlide (View drawerView, float slideOffset) {
        if (mDrawerListener != null) {
            mDrawerListener.onDrawerSlide(drawerView, slideOffset);
        }
    }

    /**
     * When opening, every child other than drawerView is hidden from accessibility. When closing,
     * only mDrawerView is hidden and every other child is exposed again.
     */
    private void setChildrenAccessibility (View drawerView, boolean openState) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if ((!openState && child == mDrawerView) || (openState && child != drawerView)) {
                ViewCompat.setImportantForAccessibility(child,
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            } else {
                ViewCompat.setImportantForAccessibility(child,
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        }
    }

    /**
     * The reported state comes from mDragHelper.getViewDragState() mapped onto the STATE_ constants, and any
     * other value maps to STATE_IDLE. The state argument only decides whether the opened or closed
     * callbacks fire.
     */
    void dispatchStateChanged (int state, View activeDrawer) {
        int newState = STATE_IDLE;
        // ViewDragHelper's own state constants are 0, 1 and 2, matching STATE_IDLE, STATE_DRAGGING
        // and STATE_SETTLING, so its value is mapped case by case.
        switch (mDragHelper.getViewDragState()) {
            case STATE_DRAGGING :
                newState = STATE_DRAGGING;
                break;
            case STATE_SETTLING :
                newState = STATE_SETTLING;
                break;
        }

        // The offsets are compared exactly: a slide that ends with top at -height gives exactly 0,
        // and one that ends at top 0 gives exactly 1. A drawer stopped anywhere in between fires
        // neither callback.
        if (activeDrawer != null && state == STATE_IDLE) {
            final LayoutParams lp = (LayoutParams) activeDrawer.getLayoutParams();
            if (lp.offset == 0) {
                dispatchDrawerClosed(activeDrawer);
            } else if (lp.offset == 1) {
                dispatchDrawerOpened(activeDrawer);
            }
        }

        // The listener hears only transitions, not every call.
        if (newState != mLastState) {
            mLastState = newState;
            if (mDrawerListener != null) {
                mDrawerListener.onDrawerStateChanged(newState);
            }
        }
    }

    public void closeDrawer () {
        closeDrawerView(mDrawerView);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams () {
        // Children added without params fill this layout.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams (AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams (ViewGroup.LayoutParams p) {
        // Converts from the most specific type available, so margins survive from
        // MarginLayoutParams and gravity survives from this class's own LayoutParams.
        return p instanceof LayoutParams
                ? new LayoutParams((LayoutParams) p)
                : p instanceof MarginLayoutParams
                ? new LayoutParams((MarginLayoutParams) p)
                : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams (ViewGroup.LayoutParams p) {
        // Rejecting any other type makes ViewGroup convert it through generateLayoutParams, which
        // keeps the LayoutParams casts in this class valid.
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }

    public boolean isDrawerOpened () {
        final LayoutParams lp = (LayoutParams) mDrawerView.getLayoutParams();
        return lp.isOpen;
    }

    @Override
    protected void onAttachedToWindow () {
        super.onAttachedToWindow();
        // Resetting here means that open or close calls made before the next layout set the offset
        // directly instead of animating.
        mFirstLayout = true;
    }

    @Override
    protected void onDetachedFromWindow () {
        super.onDetachedFromWindow();
        mFirstLayout = true;
    }

    @Override
    protected void onFinishInflate () {
        super.onFinishInflate();
        // Child order matters: the first child becomes the content, and the second becomes the
        // drawer and is drawn on top of it.
        if (getChildCount() != 2) {
            throw new IllegalArgumentException("There must be 2 child in VerticalDrawerLayout");
        }
        mContentView = getChildAt(0);
        mDrawerView = getChildAt(1);
    }

    /**
     * The scrim opacity is the maximum offset over all children; in the shown code only the
     * drawer's offset ever changes, so this follows the drawer. continueSettling advances any
     * running slide, which triggers onViewPositionChanged, and schedules another frame while the
     * slide is unfinished.
     */
    @Override
    public void computeScroll () {
        final int childCount = getChildCount();
        float scrimOpacity = 0;
        for (int i = 0; i < childCount; i++) {
            final float onscreen = ((LayoutParams) getChildAt(i).getLayoutParams()).offset;
            scrimOpacity = Math.max(scrimOpacity, onscreen);
        }
        mScrimOpacity = scrimOpacity;

        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent (MotionEvent ev) {
        boolean interceptForDrag = mDragHelper.shouldInterceptTouchEvent(ev);

        final int action = MotionEventCompat.getActionMasked(ev);

        boolean interceptForTap = false;

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX();
                final float y = ev.getY();
                // On a press over the content while the scrim shows, the touch is intercepted, so
                // the tap reaches onTouchEvent and closes the drawer instead of reaching the
                // content's children.
                final View touchedView = mDragHelper.findTopChildUnder((int) x, (int) y);
                if (isContentView(touchedView) && mScrimOpacity > 0.f) {
                    interceptForTap = true;
                }
                break;
            }
        }
        return interceptForDrag || interceptForTap ;
    }

    public void openDrawer () {
        openDrawerView(mDrawerView);
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        // Consuming the key down and tracking it lets the matching key up close the drawer.
        if (keyCode == KeyEvent.KEYCODE_BACK && isDrawerVisible()) {
            event.startTracking();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp (int keyCode, KeyEvent event) {
        // Returns whether the drawer was visible; when it is hidden, BACK returns false here
        // rather than going to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final boolean isDrawerVisible = isDrawerVisible();
            if (isDrawerVisible) {
                closeDrawer();
            }
            return isDrawerVisible;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onLayout (boolean changed, int l, int t, int r, int b) {
        mInLayout = true;
        final int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();

            // The content sits at its top and left margins at its measured size.
            if (isContentView(child)) {
                int leftMargin = layoutParams.leftMargin;
                int topMargin = layoutParams.topMargin;

                child.layout(leftMargin, topMargin, leftMargin + child.getMeasuredWidth(),
                        topMargin + child.getMeasuredHeight());

                if (mDrawerView != null) {
                    final LayoutParams lp = (LayoutParams) mDrawerView.getLayoutParams();
                    // A fully open drawer as tall as this layout covers the content completely, so
                    // the content is made invisible; onViewPositionChanged makes it visible again
                    // once the drawer moves.
                    if (lp.offset == 1 && mDrawerView.getMeasuredHeight() == getMeasuredHeight()) {
                        child.setVisibility(INVISIBLE);
                    }
                }
            } else {
                // At offset 0, the drawer sits entirely above the top edge: top is -height and
                // bottom is 0.
                if (layoutParams.offset == 0) {
                    child.layout(layoutParams.leftMargin, -child.getMeasuredHeight(),
                            layoutParams.leftMargin + child.getMeasuredWidth(), 0);
                } else {
                    // The drawer's bottom edge sits at height * offset. For example, with height
                    // 600 and offset 0.5, top is -600 + 300 = -300 and bottom is 300; at offset 1,
                    // it spans 0 to 600. The top margin is not applied.
                    int childTop = -child.getMeasuredHeight() + (int) (child.getMeasuredHeight() * layoutParams.offset);
                    int leftMargin = layoutParams.leftMargin;
                    child.layout(leftMargin, childTop, leftMargin + child.getMeasuredWidth(), (int) (child.getMeasuredHeight() * layoutParams.offset));
                }
            }
        }

        mInLayout = false;
        // From here on, openDrawer and closeDrawer animate.
        mFirstLayout = false;
    }

    @Override
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever their mode, so this layout always fills the size it is
        // offered.
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSpecSize, heightSpecSize);

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (isContentView(child)) {
                // The content is measured exactly to fill this layout minus its margins; for
                // example, 1080x1920 with zero margins gives exactly 1080x1920.
                final int contentWidthSpec = MeasureSpec.makeMeasureSpec(widthSpecSize - lp.leftMargin - lp.rightMargin, MeasureSpec.EXACTLY);
                final int contentHeightSpec = MeasureSpec.makeMeasureSpec(heightSpecSize - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY);
                child.measure(contentWidthSpec, contentHeightSpec);
            } else {
                final int drawerWidthSpec = getChildMeasureSpec(widthMeasureSpec, lp.leftMargin + lp.rightMargin, lp.width);
                // mDrawerMargin counts as extra vertical padding; with a MATCH_PARENT drawer at
                // density 2.0 under an exact 1920 px height, the drawer gets exactly 1920 - 128 =
                // 1792 px.
                final int drawerHeightSpec = getChildMeasureSpec(heightMeasureSpec, mDrawerMargin + lp.topMargin + lp.bottomMargin, lp.height);
                child.measure(drawerWidthSpec, drawerHeightSpec);
            }
        }
    }

    @Override
    public boolean onTouchEvent (MotionEvent ev) {
        // Every event goes to the drag helper first. Returning true for ACTION_DOWN keeps the rest
        // of the gesture coming here; ACTION_MOVE returns false.
        mDragHelper.processTouchEvent(ev);
        final int action = ev.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                break;
            }

            case MotionEvent.ACTION_UP: {
                final float x = ev.getX();
                final float y = ev.getY();
                final View touchedView = mDragHelper.findTopChildUnder((int) x, (int) y);

                if (touchedView == null) {
                    return false;
                }
                // Lifting a finger over the content while the scrim shows closes the drawer.
                if (isContentView(touchedView) && mScrimOpacity > 0.f) {
                    closeDrawer();
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                return false;
            }

        }

        return true;
    }

    @Override
    public void requestLayout () {
        // Skipping the request during onLayout keeps the child.layout and setVisibility calls made
        // there from queuing another layout pass.
        if (!mInLayout) {
            super.requestLayout();
        }
    }

    public void setDrawerListener (DrawerListener listener) {
        mDrawerListener = listener;
    }

    /**
     * The shadow is drawn just below the drawer's bottom edge in drawChild.
     */
    public void setDrawerShadow (Drawable drawable) {
        mShadowDrawable = drawable;
        invalidate();
    }

    @Override
    protected boolean drawChild (Canvas canvas, View child, long drawingTime) {
        final int width = getWidth();
        final int height = getHeight();
        final boolean isContent = isContentView(child);
        int clipTop = 0;

        final int restoreCode = canvas.save();
        if (isContent) {
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View v = getChildAt(i);
                // Only mDrawerView can pass this test, and only when it is visible, has an opaque
                // background and is at least as wide as this layout.
                if (v == child || v.getVisibility() != VISIBLE
                        || !isViewOpaque(v) || v != mDrawerView
                        || v.getWidth() < width) {
                    continue;
                }

                final int bottom = v.getBottom();
                if (bottom > clipTop) {
                    clipTop = bottom;
                }
            }
            canvas.clipRect(0, clipTop, getWidth(), height);
        }
        final boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(restoreCode);

        final float scrimOpacity = mScrimOpacity;

        if (scrimOpacity > 0 && isContent) {
            // For example, base alpha 0x99 = 153 at opacity 0.5 gives (int) 76.5 = 76, so the
            // scrim colour becomes 0x4C000000.
            final int baseAlpha = (mScrimColor & 0xff000000) >>> 24;
            final int imag = (int) (baseAlpha * scrimOpacity);
            mScrimPaint.setColor((imag << 24) | (mScrimColor & 0xffffff));
            canvas.drawRect(0, clipTop, getWidth(), height, mScrimPaint);
        } else if (mShadowDrawable != null && !isContent) {
            // The shadow's thickness is the drawable's intrinsic height. Its alpha ramps with the
            // drawer's bottom divided by the drag edge size, clamped to 0..1; with an edge size of
            // 40 and a bottom at 20, q is 0.5 and the alpha is 127.
            final int shadowWidth = mShadowDrawable.getIntrinsicHeight();
            final int bottom = child.getBottom();
            final float q = (float) bottom / mDragHelper.getEdgeSize();
            final float alpha = Math.max(0, Math.min(q, 1.f));
            mShadowDrawable.setBounds(child.getLeft(), bottom, child.getRight(), bottom + shadowWidth);
            mShadowDrawable.setAlpha((int) (0xff * alpha));
            mShadowDrawable.draw(canvas);
        }
        return result;
    }

    /**
     * A view with no background never counts as opaque, so no clipping happens for it.
     */
    private static boolean isViewOpaque (View view) {
        Drawable bg = view.getBackground();
        return bg != null && bg.getOpacity() == PixelFormat.OPAQUE;
    }

    private void closeDrawerView (View child) {
        if (mFirstLayout) {
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.offset = 0.f;
            lp.isOpen = false;
        } else {
            // Slides the drawer until its top is at -height, which onViewPositionChanged turns
            // into offset 0.
            mDragHelper.smoothSlideViewTo(child, child.getLeft(), -child.getHeight());
        }
        invalidate();
    }

    /**
     * Because tryCaptureView always returns false, touch never picks up the drawer; only the
     * slides started by openDrawerView and closeDrawerView move it.
     */
    public class DrawerDragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView (View child, int pointerId) {
            return false;
        }

        @Override
        public void onViewPositionChanged (View changedView, int left, int top, int dx, int dy) {
            // Offset is 1 - (-top / height): a top of -height gives 0, -height/2 gives 0.5, and 0
            // gives 1.
            final float offset = 1.f - -top / (float) changedView.getHeight();
            setDrawerOffset(changedView, offset);

            // Hides the content only while a full-height drawer covers it completely, and shows it
            // again as soon as the drawer moves.
            mContentView.setVisibility(offset == 1 && changedView.getMeasuredHeight() == getMeasuredHeight() ? INVISIBLE : VISIBLE);

            invalidate();
        }

        @Override
        public void onViewDragStateChanged (int state) {
            // The captured view is the drawer being slid, so its offset decides whether the opened
            // or closed callback fires.
            dispatchStateChanged(state, mDragHelper.getCapturedView());
        }
    }
}
