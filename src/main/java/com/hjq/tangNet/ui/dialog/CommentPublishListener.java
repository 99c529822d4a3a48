/*
 * Opens a reply input dialog when a comment's reply action fires. The dialog is prefilled with the
 * owner's current trimmed input and receives commentId as its comment type, fname as the reply
 * name and fid as the reply id.
 */
package com.hjq.tangNet.ui.dialog;

import android.content.Context;

import com.hjq.tangNet.ui.dialog.comment.CommentAdapter;

class CommentPublishListener implements CommentAdapter.ReplyListener {

    final CommentDialog owner;
    final Context context;

    CommentPublishListener(CommentDialog owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onReply(int commentId, String fname, int fid) {
        String curStr = owner.inputView.getText().toString().trim();
        new CommentInputDialog(context, curStr, commentId, fname, fid).show();
    }
}
