/*
 * Opens the video list for a tapped recommended video. It posts a sticky VideoListParams holding
 * only the video id and cover image, with no city, country or category, and then starts
 * TikTok2Activity.
 */
package com.hjq.tangNet.mvp.home;

import com.hjq.base.adapter.OnItemClickListener;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.mvp.videolist.TikTok2Activity;
import com.hjq.tangNet.mvp.videolist.event.VideoListParams;
import com.hjq.tangNet.ui.bean.RecommendVideoBean;

import org.greenrobot.eventbus.EventBus;

class RecommendItemClickListener implements OnItemClickListener<RecommendVideoBean> {
    final RecommendFragment fragment;

    RecommendItemClickListener(RecommendFragment hostFragment) {
        fragment = hostFragment;
    }

    @Override
    public void onItemClick(RecommendVideoBean data, int position, ViewHolder holder) {
        VideoListParams params = new VideoListParams();
        params.setVideoId(data.getVideo_id());
        params.setCoverImage(data.getVideo_cover_image());
        // Posted before the start call, so the new screen finds the event waiting when it
        // subscribes.
        EventBus.getDefault().postSticky(params);
        fragment.startActivity(TikTok2Activity.class);
    }
}
