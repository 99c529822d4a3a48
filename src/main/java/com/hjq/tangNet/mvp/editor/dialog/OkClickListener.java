/*
 * Handles the delete dialog's confirm button: it dismisses the dialog first, then calls the
 * owner's DeleteCallback.onConfirm if one is set.
 */
package com.hjq.tangNet.mvp.editor.dialog;

import android.view.View;

class OkClickListener implements View.OnClickListener {

    final DeleteDialog owner;

    OkClickListener(DeleteDialog deleteDialog) {
        owner = deleteDialog;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        if (owner.callback != null) {
            owner.callback.onConfirm();
        }
    }
}
