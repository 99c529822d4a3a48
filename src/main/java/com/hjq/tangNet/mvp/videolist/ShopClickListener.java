/*
 * Click handler bound to one video. It tells the adapter's activity to post the radar stop time,
 * then opens the web container on the fixed business page, passing the video's shop name and shop
 * id.
 */
package com.hjq.tangNet.mvp.videolist;

import android.content.Context;
import android.view.View;

import com.hjq.tangNet.ui.activity.WebActivity;
import com.hjq.tangNet.ui.bean.video.VideoDetailBean;

/**
 * Opens the shop linked to the video.
 */
class ShopClickListener implements View.OnClickListener {
    final VideoPagerAdapter adapter;
    final Context context;
    final VideoDetailBean video;

    ShopClickListener(VideoPagerAdapter adapter, Context context, VideoDetailBean video) {
        this.adapter = adapter;
        this.context = context;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.postUpdateRadarStopTime();
        WebActivity.start(context, "https://app.example/h5/business_index.html",
                video.getShop_name(), video.getShop_id());
    }
}
