package com.hjq.tangNet.mvp.topspeed.view;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;

import com.hjq.tangNet.mvp.topspeed.util.ScreenUtils;

class HintLayoutRunnable implements Runnable {
    final ScanBoxView activity;

    HintLayoutRunnable(ScanBoxView scanBoxView) {
        this.activity=scanBoxView;
    }

    @Override
    public void run() {
        // Null or empty hint text leaves hintLayout unchanged.
        if (!TextUtils.isEmpty(activity.hintText)) {
            //如果不需要支持手动设置文字提示的宽度(即等于屏幕的宽度)
            if (activity.hintFullWidth) {
                activity.hintLayout = new StaticLayout(activity.hintText, activity.hintPaint, ScreenUtils.getScreenSize(activity.getContext()).x, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
            } else {
                // Wraps text inside frameWidth minus hintPadding on both sides. For example, 600
                // and 40 give a wrap width of 520.
                activity.hintLayout = new StaticLayout(activity.hintText, activity.hintPaint, activity.frameWidth - 2 * activity.hintPadding, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
            }
        }
    }
}
