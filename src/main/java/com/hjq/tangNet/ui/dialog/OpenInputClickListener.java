/*
 * On click, opens a top-level comment input dialog prefilled with the owner's trimmed input text,
 * using the dialog's default type 0 and reply id -1.
 */
package com.hjq.tangNet.ui.dialog;

import android.content.Context;
import android.view.View;

class OpenInputClickListener implements View.OnClickListener {

    final CommentDialog owner;
    final Context context;

    OpenInputClickListener(CommentDialog owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        String curStr = owner.inputView.getText().toString().trim();
        new CommentInputDialog(context, curStr).show();
    }
}
