/*
 * Row click handler for DynamicListFragment that opens a post according to its type. A community
 * bean opens a web detail page in WebActivity with its rel_id passed as a string, and any other
 * type opens TikTok2Activity after posting the video parameters on EventBus.
 */
package com.hjq.tangNet.mvp.user.posts;

import com.hjq.base.adapter.OnItemClickListener;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.mvp.videolist.TikTok2Activity;
import com.hjq.tangNet.mvp.videolist.event.VideoListParams;
import com.hjq.tangNet.ui.activity.WebActivity;
import com.hjq.tangNet.ui.bean.user.DynamicBean;

import org.greenrobot.eventbus.EventBus;

class CommunityItemClickListener implements OnItemClickListener<DynamicBean> {
    final DynamicListFragment fragment;

    CommunityItemClickListener(DynamicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(DynamicBean data, int position, ViewHolder viewHolder) {
        if (data.getType().equals("community")) {

            // rel_id is concatenated with an empty string so that WebActivity receives it as text,
            // for example 5 becomes "5".
            WebActivity.start(fragment.getAttachActivity(),
                    "https://app.media-host.example/h5/community_detail.html",
                    "\u5e16\u5b50\u8be6\u60c5", data.getRel_id() + "");
        } else {
            VideoListParams params = new VideoListParams();
            params.setUserVideos(true);
            params.setVideoId(data.getRel_id());
            // Posted as a sticky event, so the params stay on the bus for a subscriber that
            // registers after this call.
            EventBus.getDefault().postSticky(params);
            fragment.startActivity(TikTok2Activity.class);
        }
    }
}
