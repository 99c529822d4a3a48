/*
 * Shows the soft keyboard for the builder's editText when run, passing 0 for no extra flags; the
 * builder is the only state it holds.
 */
package com.hjq.tangNet.ui.dialog;

import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {

    final EditDialog.EditDialogBuilder builder;

    ShowKeyboardRunnable(EditDialog.EditDialogBuilder editDialogBuilder) {
        this.builder = editDialogBuilder;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) builder.getSystemService(InputMethodManager.class);
        // 显示软键盘
        imm.showSoftInput(builder.editText, 0);
    }
}
