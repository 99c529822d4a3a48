/*
 * Click handler for a video's product entry. It has the activity post its radar stop time, then
 * opens WebActivity on the video's product URL, titled with the product name.
 */
package com.hjq.tangNet.mvp.videolist;

import android.content.Context;
import android.view.View;

import com.hjq.tangNet.ui.activity.WebActivity;
import com.hjq.tangNet.ui.bean.video.VideoDetailBean;

/**
 * Opens the product page linked to the video.
 */
class GoodsClickListener implements View.OnClickListener {
    final VideoPagerAdapter adapter;
    final VideoDetailBean video;
    final Context context;

    GoodsClickListener(VideoPagerAdapter adapter, VideoDetailBean video, Context context) {
        this.adapter = adapter;
        this.video = video;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.postUpdateRadarStopTime();
        // Both values are read from the video when clicked and passed on as they are.
        WebActivity.start(context, video.getProduct_url(), video.getProduct_name());
    }
}
