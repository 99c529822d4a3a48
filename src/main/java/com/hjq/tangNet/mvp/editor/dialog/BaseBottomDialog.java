/*
 * Base for bottom-sheet dialogs. The constructor builds a BottomSheetDialog, asks the subclass for
 * its content view and its height in dp, and sizes the content to full width at that height. It
 * also sets the sheet's peek height to the same value. show and dismiss act only when the dialog
 * exists and is in the opposite state, and destroy dismisses it and drops it.
 */
package com.hjq.tangNet.mvp.editor.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.welbeno.tangNet.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.util.DisplayUtil;

/**
 * 通用底部弹出对话框基类
 */
public abstract class BaseBottomDialog implements DialogInterface.OnDismissListener {

    /**
     * 底部对话框实例
     */
   BottomSheetDialog dialog;

    /**
     * createContentView and getContentHeight are called here, before any subclass constructor body
     * or field initializer runs, so they must not depend on fields the subclass sets itself. They
     * receive the application context, not the activity.
     */
    public BaseBottomDialog(Activity activity) {
        // 1. 创建基础Dialog
        dialog = new BottomSheetDialog(activity, R.style.PowerfulDialog);

        // 2. 创建内容视图
        View contentView = createContentView(activity.getApplicationContext());
        int contentHeight = DisplayUtil.dpToPx(activity.getApplicationContext(), getContentHeight());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight);
        dialog.setContentView(contentView, layoutParams);

        // 3. 设置窗口样式
        dialog.getWindow().setWindowAnimations(R.style.dialog_form_bootom);

        // 4. 配置底部弹出行为
        BottomSheetBehavior mBottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        // The behavior comes from the content view's parent, which exists only after
        // setContentView above; the peek height equals the content height, so the collapsed sheet
        // shows all of the content.
        mBottomSheetBehavior.setPeekHeight(contentHeight);
        mBottomSheetBehavior.addBottomSheetCallback(new HiddenStateCallback(this, mBottomSheetBehavior));

        // 5. 关闭监听
        dialog.setOnDismissListener(this);
    }

    /**
     * 创建内容视图（由子类实现）
     */
    protected abstract View createContentView(Context context);

    /**
     * 获取内容高度（dp）
     */
    protected abstract int getContentHeight();

    /**
     * After this the dialog field is null, so later show and dismiss calls do nothing.
     */
    public void destroy() {
        dismiss();
        dialog = null;
    }
    
    /**
     * 显示对话框
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 隐藏对话框
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();

        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // 对话框关闭时的回调（子类可重写）
    }
}
