/*
 * Builds the StaticLayout that draws the scan box's hint text and stores it in the ScanBoxView's
 * hintLayout field. When the hint is empty, no layout is built and any earlier one stays.
 */
package com.hjq.tangNet.mvp.topspeed.view;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;

import com.hjq.tangNet.mvp.topspeed.util.ScreenUtils;

class HintLayoutRunnable implements Runnable {
    final ScanBoxView scanBoxView;

    HintLayoutRunnable(ScanBoxView scanBoxView) {
        this.scanBoxView=scanBoxView;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(scanBoxView.hintText)) {
            //如果不需要支持手动设置文字提示的宽度(即等于屏幕的宽度)
            if (scanBoxView.hintFullWidth) {
                scanBoxView.hintLayout = new StaticLayout(scanBoxView.hintText, scanBoxView.hintPaint, ScreenUtils.getScreenSize(scanBoxView.getContext()).x, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
            } else {
                // Text wraps inside the frame minus padding on both sides. For example, frameWidth
                // 600 and hintPadding 20 give a 560 px wrap width.
                scanBoxView.hintLayout = new StaticLayout(scanBoxView.hintText, scanBoxView.hintPaint, scanBoxView.frameWidth - 2 * scanBoxView.hintPadding, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
            }
        }
    }
}
