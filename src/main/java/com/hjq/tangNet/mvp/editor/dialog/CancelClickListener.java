/*
 * Click handler for the delete dialog's cancel button; it only dismisses the owning DeleteDialog.
 */
package com.hjq.tangNet.mvp.editor.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final DeleteDialog owner;

    CancelClickListener(DeleteDialog deleteDialog) {
        owner =deleteDialog;
    }

    @Override
    public void onClick(View v) {

        owner.dismiss();
    }
}
