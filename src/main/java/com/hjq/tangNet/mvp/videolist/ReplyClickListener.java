/*
 * Opens the comment dialog for a video, passing its id, reply count and author uid. Each reply the
 * dialog reports adds one to the bean's reply count and shows the new count on the holder's review
 * view.
 */
package com.hjq.tangNet.mvp.videolist;

import android.view.View;

import com.hjq.tangNet.ui.bean.video.VideoDetailBean;
import com.hjq.tangNet.ui.dialog.CommentDialog;

class ReplyClickListener implements View.OnClickListener {
    final VideoPagerAdapter owner;
    final VideoDetailBean video;
    final VideoPagerAdapter.ViewHolder holder;

    ReplyClickListener(VideoPagerAdapter owner, VideoDetailBean video, VideoPagerAdapter.ViewHolder holder) {
        this.owner = owner;
        this.video = video;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CommentDialog dialog = new CommentDialog(owner.activity, video.getVideo_id(), video.getReply_count(), video.getUid());
        // Local copies are captured by the reply lambda, so later replies update this same bean
        // and holder.
        VideoDetailBean localVideo = video;
        VideoPagerAdapter.ViewHolder localHolder = holder;
        dialog.setReplyListener(() -> {
            localVideo.setReply_count(localVideo.getReply_count() + 1);
            localHolder.reviewView.setText(String.valueOf(localVideo.getReply_count()));
        });
        dialog.show();
    }
}
