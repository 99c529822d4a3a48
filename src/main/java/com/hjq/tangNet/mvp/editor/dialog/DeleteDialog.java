/*
 * Confirmation dialog built from the dialog_delete layout: its cancel button only closes it, and
 * its ok button closes it and then calls DeleteCallback.onConfirm.
 */
package com.hjq.tangNet.mvp.editor.dialog;

import android.app.Activity;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.widget.dialog.CustomDialog;

/**
 * 删除对话框
 */
public class DeleteDialog {


    private CustomDialog dialog;

    DeleteCallback callback;

    /**
     * 显示对话框
     */
    public void show(Activity context) {

        // Built on the first show with that call's activity and reused afterwards, so later calls
        // with a different activity still show the first one.
        if (dialog == null) {
            dialog = new CustomDialog.Builder(context)
                    .setLayoutId(R.layout.dialog_delete)
                    .setOnClickListener(R.id.cancel_btn, new CancelClickListener(this))
                    .setOnClickListener(R.id.ok, new OkClickListener(this))
                    .setWidth(context.getResources().getDimensionPixelSize(R.dimen.dialog_width))
                    .create();

        }
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }



    public void setCallback(DeleteCallback callback) {
        this.callback = callback;
    }


    public interface DeleteCallback {
        void onConfirm();
    }

}
