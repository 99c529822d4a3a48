/*
 * Shrinks each TabLayout tab to the width of its label and spaces the tabs by a fixed margin. It
 * reaches the tab strip and each tab's TextView through reflection on private fields. Any
 * exception is printed and swallowed, so tabs handled before a failure keep their new layout and
 * the rest stay as they were.
 */
package com.hjq.tangNet.mvp.message.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

class TabWidthAdjuster implements Runnable {
    final int horizontalMargin;
    final MyFansActivity fansActivity;
    final TabLayout tabLayout;

    TabWidthAdjuster(MyFansActivity fansActivity, TabLayout tabLayout, int horizontalMargin) {
        this.fansActivity = fansActivity;
        this.tabLayout = tabLayout;
        this.horizontalMargin = horizontalMargin;
    }

    public void run() {
        try {
            Field layoutField = this.tabLayout.getClass().getDeclaredField(
                    "slidingTabIndicator");
            layoutField.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) layoutField.get(this.tabLayout);
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                Field textViewField = child.getClass().getDeclaredField("textView");
                textViewField.setAccessible(true);
                TextView mTextView = (TextView) textViewField.get(child);
                child.setPadding(0, 0, 0, 0);
                int width = mTextView.getWidth();
                // A width of zero means the label has not been laid out yet. measure(0, 0) passes
                // unspecified specs, so the measured width is the text's natural width.
                if (width == 0) {
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child
                        .getLayoutParams();
                // Example: a 96-pixel label with horizontalMargin 20 gives a tab 96 wide with 20
                // on each side, 136 in all, since the padding was zeroed above.
                params.width = width;
                params.leftMargin = this.horizontalMargin;
                params.rightMargin = this.horizontalMargin;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
