/*
 * Applies the server's answer to a like toggle on one comment or one sub-reply, changing its like
 * flag and count in place and then redrawing the owner's comment list. The subscription handle is
 * stored on the owner as secondDisposable, apart from the handle used for loading the list. Errors
 * and completion are only logged.
 */
package com.hjq.tangNet.ui.dialog;

import android.util.Log;

import com.hjq.tangNet.ui.bean.CommentBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class AgreeObserver implements Observer<String> {

    final CommentDialog owner;
    final CommentBean comment;
    final CommentBean.SubReplyBean subReply;

    AgreeObserver(CommentDialog owner, CommentBean comment, CommentBean.SubReplyBean subReply) {
        this.owner = owner;
        this.comment = comment;
        this.subReply = subReply;
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.secondDisposable = d;
        Log.d("CCC", "onSubscribe ");
    }

    @Override
    public void onNext(String value) {

        // Only this exact success string counts as a like, and any other value is treated as an
        // unlike. When both targets are set, only comment is changed.
        if ("点赞成功".equals(value)) {
            if (comment != null) {
                comment.setIs_agree(1);
                comment.setAgree_count(comment.getAgree_count() + 1);
            } else if (subReply != null) {
                subReply.setIs_agree(1);
                subReply.setAgree_count(subReply.getAgree_count() + 1);
            }
        } else {
            if (comment != null) {
                comment.setIs_agree(0);
                int count = comment.getAgree_count() - 1;
                // The count never goes below zero: a count of 0 becomes -1 here and is reset to 0.
                if (count < 0) count = 0;
                comment.setAgree_count(count);
            } else if (subReply != null) {
                subReply.setIs_agree(0);
                int count = subReply.getAgree_count() - 1;
                if (count < 0) count = 0;
                subReply.setAgree_count(count);
            }
        }
        // Runs for both outcomes, even when neither target is set.
        owner.commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        Log.d("CCC", String.valueOf(e.getLocalizedMessage()));
    }

    @Override
    public void onComplete() {
        Log.d("CCC", "onComplete");
    }
}
