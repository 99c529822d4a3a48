/*
 * Restyles the two MyFansActivity tab labels when the pager page changes. Page 0 highlights the
 * following tab and any other page highlights the fans tab. The active label gets the activity's
 * selected color at 18sp and the other gets the normal color at 16sp. It must be attached only
 * after initView has created both tab text views, as MyFansActivity does.
 */
package com.hjq.tangNet.mvp.message.activity;

import android.util.TypedValue;

import androidx.viewpager.widget.ViewPager;

class MyFansPageListener extends ViewPager.SimpleOnPageChangeListener {
    final MyFansActivity activity;

    MyFansPageListener(MyFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (position == 0) {
            activity.attentionTab.setTextColor(activity.selectedColor);
            activity.attentionTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            activity.fansTab.setTextColor(activity.normalColor);
            activity.fansTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            activity.attentionTab.setTextColor(activity.normalColor);
            activity.attentionTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            activity.fansTab.setTextColor(activity.selectedColor);
            activity.fansTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }
}
