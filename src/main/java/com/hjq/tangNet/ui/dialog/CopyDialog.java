/*
 * Builds a dialog that shows the dialog_copy layout pinned to the bottom of the screen with the
 * bottom animation; nothing is added beyond the base builder's behavior.
 */
package com.hjq.tangNet.ui.dialog;

import android.view.Gravity;

import com.welbeno.tangNet.R;
import com.hjq.base.BasicDialog;
import com.hjq.tangNet.common.BaseDialog;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public final class CopyDialog {

    public static final class CopyDialogBuilder extends BaseDialog.BaseDialogBuilder<CopyDialogBuilder> {

        public CopyDialogBuilder(RxAppCompatActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_copy);
            setAnimStyle(BasicDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
        }

    }

}
