/*
 * A CollapsingToolbarLayout that records whether its scrims are shown and tells one listener only
 * when that state flips.
 */
package com.hjq.tangNet.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 *    desc   : 可收缩的导航栏布局
 */
public final class XCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private ScrimsStateListener mScrimsStateListener;
    /**
     * Starts false and changes only through setScrimsShown.
     */
    private boolean mScrimsShown;

    public interface ScrimsStateListener{
        void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean show);
    }

    public XCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isScrimsShown() {
        return mScrimsShown;
    }

    public void setOnScrimsListener(ScrimsStateListener listener){
        mScrimsStateListener = listener;
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        // The animate argument is not passed on; the superclass always receives true.
        super.setScrimsShown(shown, true);
        // Repeated calls with the same value reach the superclass but do not notify the listener.
        if (mScrimsShown != shown) {
            mScrimsShown = shown;
            if (mScrimsStateListener != null) {
                mScrimsStateListener.onScrimsStateChange(this, mScrimsShown);
            }
        }
    }
}
