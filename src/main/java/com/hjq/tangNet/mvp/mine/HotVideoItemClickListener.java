/*
 * Opens the video player when a hot video is tapped. The video id and cover image travel in a
 * sticky EventBus event rather than in intent extras.
 */
package com.hjq.tangNet.mvp.mine;

import com.hjq.base.adapter.OnItemClickListener;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.mvp.videolist.TikTok2Activity;
import com.hjq.tangNet.mvp.videolist.event.VideoListParams;
import com.hjq.tangNet.ui.bean.RecommendVideoBean;

import org.greenrobot.eventbus.EventBus;

class HotVideoItemClickListener implements OnItemClickListener<RecommendVideoBean> {
    final HotVideoActivity activity;

    HotVideoItemClickListener(HotVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecommendVideoBean data, int viewId, ViewHolder holder) {
        VideoListParams params = new VideoListParams();
        params.setVideoId(data.getVideo_id());
        params.setCoverImage(data.getVideo_cover_image());
        // The event is posted sticky before the activity starts, so the player can still receive
        // it when it registers later.
        EventBus.getDefault().postSticky(params);
        activity.startActivity(TikTok2Activity.class);
    }
}
