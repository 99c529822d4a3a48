/*
 * Row click handler for UserPostsFragment. A community bean opens the web detail page with its
 * rel_id as a string, and any other type only shows a short toast.
 */
package com.hjq.tangNet.mvp.user.posts;

import com.hjq.base.adapter.OnItemClickListener;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.ui.activity.WebActivity;
import com.hjq.tangNet.ui.bean.user.DynamicBean;

class VideoItemClickListener implements OnItemClickListener<DynamicBean> {
    final UserPostsFragment fragment;

    VideoItemClickListener(UserPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(DynamicBean data, int position, ViewHolder viewHolder) {
        // Compared against the literal "community", so a bean with a null type would throw here.
        if (data.getType().equals("community")) {
            WebActivity.start(fragment.getAttachActivity(),
                    "https://app.media-host.example/h5/community_detail.html",
                    "\u5e16\u5b50\u8be6\u60c5", data.getRel_id() + "");
        } else {
            fragment.toast("\u6253\u5f00\u89c6\u9891");
        }
    }
}
