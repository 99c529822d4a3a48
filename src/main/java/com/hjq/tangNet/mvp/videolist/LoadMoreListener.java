/*
 * Load-more handler for the refresh layout. It sets the activity's cursor to the id of the last
 * loaded video, then requests the next batch with the stored query.
 */
package com.hjq.tangNet.mvp.videolist;

import androidx.annotation.NonNull;

import com.hjq.tangNet.ui.bean.video.VideoDetailBean;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

class LoadMoreListener implements OnLoadMoreListener {

    final TikTok2Activity activity;

    LoadMoreListener(TikTok2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        List<VideoDetailBean> videos = activity.pagerAdapter.getVideos();
        // With no videos there is no cursor, so the footer closes at once and nothing is
        // requested.
        if (videos == null || videos.isEmpty()) {
            refreshLayout.finishLoadMore();
            return;
        }
        activity.nextVideoId = videos.get(videos.size() - 1).getVideo_id();
        activity.loadVideoList(activity.videoQuery, true);
    }
}
