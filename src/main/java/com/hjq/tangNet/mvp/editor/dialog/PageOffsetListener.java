/*
 * Moves an indicator view along with the ViewPager while it scrolls between the first two pages.
 */
package com.hjq.tangNet.mvp.editor.dialog;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 滑动时让指示器跟随平移
 */
class PageOffsetListener extends ViewPager.SimpleOnPageChangeListener {

    final View indicatorView;
    final AudioDialog owner;

    PageOffsetListener(AudioDialog holder, View indicator) {
        this.owner = holder;
        indicatorView = indicator;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        if (position < 1) {
            // Integer division halves the pixel offset, so 301 pixels moves the indicator 150;
            // from page 1 on it stays where it last was.
            indicatorView.setTranslationX(offsetPixels / 2);
        }
    }

}
