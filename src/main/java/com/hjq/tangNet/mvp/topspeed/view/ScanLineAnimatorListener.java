/*
 * Feeds each animated value into the ScanBoxView's scanLinePosition and redraws only the framing
 * rectangle. Until that rectangle exists, the position is stored but nothing is invalidated.
 */
package com.hjq.tangNet.mvp.topspeed.view;

import android.animation.ValueAnimator;

class ScanLineAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final ScanBoxView scanBoxView;

    ScanLineAnimatorListener(ScanBoxView scanBoxView) {
        this.scanBoxView=scanBoxView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        scanBoxView.scanLinePosition = (float) animation.getAnimatedValue();
        //更新扫描线的位置信息
        if (scanBoxView.framingRect != null) {
            scanBoxView.invalidate(scanBoxView.framingRect);
        }

    }
}
