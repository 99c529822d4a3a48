/*
 * Turns a page of comments from the server into adapter groups, each pairing a comment with its
 * sub-replies, and appends them to the owner's list. The owner's loading flag decides between
 * handling a first load (progress bar and empty view) and handling a load-more (finishing the
 * refresh layout's load-more). The subscription handle is stored as owner.disposable.
 */
package com.hjq.tangNet.ui.dialog;

import android.view.View;

import com.hjq.tangNet.ui.bean.CommentBean;
import com.hjq.tangNet.ui.dialog.comment.GroupedAdapter;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

class CommentListObserver implements Observer<List<CommentBean>> {

    final CommentDialog owner;

    CommentListObserver(CommentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(List<CommentBean> value) {

        List<GroupedAdapter.Group<CommentBean, CommentBean.SubReplyBean>> groups = new ArrayList<>();
        for (CommentBean commentBean : value) {
            List<CommentBean.SubReplyBean> reply = commentBean.getSub_reply();
            groups.add(new GroupedAdapter.Group<>(commentBean, reply));
        }

        if (owner.loading) {
            owner.progressBar.setVisibility(View.GONE);
            // On the first load, the empty view appears only when this page has no comments. Later
            // pages never change it.
            if (value.isEmpty()) {
                owner.emptyView.setVisibility(View.VISIBLE);

            } else {
                owner.emptyView.setVisibility(View.GONE);
            }
        } else {
            owner.refreshLayout.finishLoadMore(true);
        }
        owner.commentAdapter.addDatas(groups);
    }

    @Override
    public void onError(Throwable e) {
        if (owner.loading) {
            owner.progressBar.setVisibility(View.GONE);
        } else {
            // Passing false marks the load-more as failed.
            owner.refreshLayout.finishLoadMore(false);
        }
        ToastUtils.show("加载失败");
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.disposable = d;
    }
}
