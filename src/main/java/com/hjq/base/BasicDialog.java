/*
 * Dialog base class that only passes context and theme on to AppCompatDialog. AnimStyle collects
 * window animation style ids, and its private constructor stops it from being instantiated.
 */
package com.hjq.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 *    desc   : Dialog 基类，由 BaseDialogBuilder 创建
 */
public class BasicDialog extends AppCompatDialog {

    public BasicDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 窗口动画样式
     */
    public static final class AnimStyle {

        /** 底部弹出 */
        public static final int BOTTOM = com.welbeno.tangNet.R.style.BottomAnimStyle;

        private AnimStyle() {}
    }
}
