/*
 * Wraps an Android ProgressDialog for video processing. The crop flag chooses the message, show
 * creates a new dialog bound to the given activity, and setProgress and dismiss do nothing before
 * show.
 */
package com.hjq.tangNet.mvp.video.widget;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The progress shown while segments are merged (or a clip is cut): not cancellable, 0 to 100.
 */
public class ProcessProgressDialog {

    private final boolean crop;
    private ProgressDialog dialog;

    public ProcessProgressDialog(boolean crop) {
        this.crop = crop;
    }

    public void show(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.setMessage(crop ? "视频裁剪中…" : "视频合成中…");
        dialog.show();
    }

    /**
     * Progress is on the 0 to 100 scale set by setMax in show.
     */
    public void setProgress(int progress) {
        if (dialog != null) {
            dialog.setProgress(progress);
        }
    }

    public void dismiss() {
        // The isShowing check lets dismiss be called again, or after the dialog has closed,
        // without acting twice.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
