/*
 * Handles a click on a video's like button by sending a like request with the logged-in uid and
 * the video id. AgreeObserver then flips the like state in the bean and in the holder's view.
 */
package com.hjq.tangNet.mvp.videolist;

import android.view.View;

import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.video.VideoDetailBean;

import app.api.ApiRequests;

class AgreeClickListener implements View.OnClickListener {
    final VideoPagerAdapter owner;
    final VideoDetailBean video;
    final VideoPagerAdapter.ViewHolder holder;

    AgreeClickListener(VideoPagerAdapter owner, VideoDetailBean video, VideoPagerAdapter.ViewHolder holder) {
        this.owner = owner;
        this.video = video;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ApiRequests.getTextByStringInt(owner.activity, UserSessionManager.getInstance().getUid(), video.getVideo_id())
                .subscribe(new AgreeObserver(this));
    }
}
