/*
 * Opens the SearchContractActivity keyboard when run. A null view always opens it; otherwise the
 * keyboard opens only if that view still holds focus at that moment.
 */
package com.hjq.tangNet.mvp.message.activity;

import android.view.View;

class ShowKeyboardRunnable implements Runnable {
    final SearchContractActivity activity;
    final View view;

    ShowKeyboardRunnable(SearchContractActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void run() {
        if (view == null || view.isFocused()) {
            activity.showKeyboard(true);
        }
    }
}
