/*
 * Wraps a LoadingDailog that is built on the first show, using the cancelable flag given to the
 * constructor; touches outside never cancel it. Text updates do nothing until a dialog exists.
 * dismiss closes a showing dialog and drops it, so the next show builds a new one for the given
 * activity.
 */
package com.hjq.tangNet.mvp.editor.dialog;

import android.app.Activity;

import drag_sort.middlelibrary.middlebase.retrofit.http.LoadingDailog;

public class LoadingDialogHelper {

    private LoadingDailog dialog;
    private boolean cancelable;

    public LoadingDialogHelper(boolean cancelable) {
        this.cancelable = cancelable;
    }


    public void show(Activity activity) {

        if (dialog == null) {
            dialog = new LoadingDailog.Builder(activity)
                    .setCancelable(cancelable)
                    .setCancelOutside(false)
                    .setMessage("加载中")
                    .create();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 更新加载进度
     *
     * @param progress 进度（0-100）
     */
    public void updateProgress( int progress) {
        if (dialog != null) {
            // For progress 42 the text becomes 加载中 42%; the value is not clamped.
            dialog.updateText("加载中 " + progress + "%");
        }
    }


    /**
     * 更新提示文字
     *
     * @param message 消息
     */
    public void updateMessage( String message) {
        if (dialog != null) {
            dialog.updateText(message);
        }
    }


    /**
     * 关闭并释放对话框
     */
    public void dismiss() {
        // A dialog that exists but is not showing is kept.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog=null;

        }
    }
}
