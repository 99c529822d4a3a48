/*
 * Marks the clicked video as the adapter's current video and opens the share dialog. The dialog
 * gets the author's nickname as title, plus the description, share URL and cover image.
 */
package com.hjq.tangNet.mvp.videolist;

import android.view.View;

import com.hjq.tangNet.ui.bean.video.VideoDetailBean;

class ShareClickListener implements View.OnClickListener {
    final VideoPagerAdapter owner;
    final VideoDetailBean video;

    ShareClickListener(VideoPagerAdapter owner, VideoDetailBean video) {
        this.owner = owner;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        owner.currentVideo = video;
        owner.showShareDialog(video.getMember_nick_name(), video.getVideo_description(), video.getShare_url(), video.getVideo_cover_image(), video);
    }
}
