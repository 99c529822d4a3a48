/*
 * Opens the author's home page in WebActivity when a top-level comment's avatar is tapped, passing
 * the comment's uid with the fixed user-page URL and the title "主页".
 */
package com.hjq.tangNet.ui.dialog.comment;

import android.view.View;

import com.hjq.tangNet.ui.activity.WebActivity;
import com.hjq.tangNet.ui.bean.CommentBean;

class ParentUserClickListener implements View.OnClickListener
{
    final CommentAdapter adapter;
    final CommentBean bean;

    ParentUserClickListener(CommentAdapter adapter, CommentBean bean)
    {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v)
    {
        String id = bean.getUid(); // 用户 ID
        WebActivity.start(adapter.context, "https://app.example/h5/user_other_index.html", "主页", id);
    }
}
