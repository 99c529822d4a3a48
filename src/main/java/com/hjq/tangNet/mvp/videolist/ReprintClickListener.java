/*
 * Records the clicked video as the adapter's current video, then asks the activity to reprint it.
 */
package com.hjq.tangNet.mvp.videolist;

import android.view.View;

import com.hjq.tangNet.ui.bean.video.VideoDetailBean;

class ReprintClickListener implements View.OnClickListener {
    final VideoPagerAdapter owner;
    final VideoDetailBean video;

    ReprintClickListener(VideoPagerAdapter owner, VideoDetailBean video) {
        this.owner = owner;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        owner.currentVideo = video;
        owner.activity.reprint(owner.currentVideo);
    }
}
