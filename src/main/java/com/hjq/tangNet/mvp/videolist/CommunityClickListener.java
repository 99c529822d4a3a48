/*
 * Click handler for a video's community entry. It has the activity post its radar stop time, then
 * opens the community detail page in WebActivity with a fixed title and the video's community id.
 */
package com.hjq.tangNet.mvp.videolist;

import android.content.Context;
import android.view.View;

import com.hjq.tangNet.ui.activity.WebActivity;
import com.hjq.tangNet.ui.bean.video.VideoDetailBean;

/**
 * Opens the community post linked to the video.
 */
class CommunityClickListener implements View.OnClickListener {
    final VideoPagerAdapter adapter;
    final Context context;
    final VideoDetailBean video;

    CommunityClickListener(VideoPagerAdapter adapter, Context context, VideoDetailBean video) {
        this.adapter = adapter;
        this.context = context;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // Called before the web screen opens, so the stop time is posted as the user leaves the
        // video.
        adapter.activity.postUpdateRadarStopTime();
        WebActivity.start(context, "https://app.media-host.example/h5/community_detail.html",
                "帖子详情", video.getCommunity_id());
    }
}
