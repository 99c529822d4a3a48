/*
 * Focuses the comment input dialog's text field and asks the input method manager to show the soft
 * keyboard for it. The dialog's show() posts it with a delay.
 */
package com.hjq.tangNet.ui.dialog;

import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable2 implements Runnable {

    final CommentInputDialog dialog;

    ShowKeyboardRunnable2(CommentInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.inputEditText.requestFocus();
        InputMethodManager imm = dialog.getSystemService(InputMethodManager.class);
        imm.showSoftInput(dialog.inputEditText, 0);
    }
}
