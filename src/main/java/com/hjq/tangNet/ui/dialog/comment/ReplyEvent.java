/*
 * EventBus payload carrying either a CommentBean or a SubReplyBean; each constructor sets one
 * field and leaves the other null.
 */
package com.hjq.tangNet.ui.dialog.comment;

import com.hjq.tangNet.ui.bean.CommentBean;

/**
 * 评论点赞事件
 */
public class ReplyEvent
{
    public CommentBean comment;
    public CommentBean.SubReplyBean subReply;

    public ReplyEvent(CommentBean comment)
    {
        this.comment = comment;
    }

    public ReplyEvent(CommentBean.SubReplyBean subReply)
    {
        this.subReply = subReply;
    }
}
