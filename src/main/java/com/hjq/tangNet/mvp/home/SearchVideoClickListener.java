/*
 * Opens the video list for a tapped search result. It posts a sticky VideoListParams holding the
 * video id and cover, plus the host fragment's category id and search keyword, and then starts
 * TikTok2Activity.
 */
package com.hjq.tangNet.mvp.home;

import com.hjq.base.adapter.OnItemClickListener;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.mvp.videolist.TikTok2Activity;
import com.hjq.tangNet.mvp.videolist.event.VideoListParams;
import com.hjq.tangNet.ui.bean.RecommendVideoBean;

import org.greenrobot.eventbus.EventBus;

class SearchVideoClickListener implements OnItemClickListener<RecommendVideoBean> {
    final SearchResultFragment fragment;

    SearchVideoClickListener(SearchResultFragment hostFragment) {
        fragment = hostFragment;
    }

    @Override
    public void onItemClick(RecommendVideoBean data, int position, ViewHolder holder) {
        VideoListParams params = new VideoListParams();
        params.setVideoId(data.getVideo_id());
        params.setCoverImage(data.getVideo_cover_image());
        params.setCategoryId(fragment.searchId);
        params.setSearchName(fragment.searchName);
        // Posted before the start call, so the new screen finds the event when it subscribes.
        EventBus.getDefault().postSticky(params);
        fragment.startActivity(TikTok2Activity.class);
    }
}
