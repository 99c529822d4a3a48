/*
 * Finishes an expand or collapse animation of an ExpandableTagLayoutView. When the animation ends,
 * it clears the view's animation and resets its animating flag. If the view is collapsed, it also
 * restores the three-line limit on its text view. It then reports the new expanded state to the
 * view's listener, if one is set.
 */
package com.hjq.tangNet.widget;

import android.view.animation.Animation;

class ExpandableAnimationListener implements Animation.AnimationListener {

    final ExpandableTagLayoutView mView;

    ExpandableAnimationListener(ExpandableTagLayoutView view) {
        mView = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag is cleared here, at the end of the animation, so the view stays marked as
        // animating for the whole animation.
        mView.clearAnimation();
        mView.mAnimating = false;
        if (mView.mCollapsed) {
            mView.mTextView.setMaxLines(3);
        }
        if (mView.mListener != null) {
            // Passes the inverse of mCollapsed, so true means the text is now expanded.
            mView.mListener.onExpandStateChanged(mView.mTextView, !mView.mCollapsed);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
