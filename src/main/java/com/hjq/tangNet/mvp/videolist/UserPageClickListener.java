/*
 * Click handler that opens the video owner's home page in WebActivity, passing the owner's uid and
 * a title made of the nickname plus a fixed suffix.
 */
package com.hjq.tangNet.mvp.videolist;

import android.content.Context;
import android.view.View;

import com.hjq.tangNet.ui.activity.WebActivity;
import com.hjq.tangNet.ui.bean.video.VideoDetailBean;

class UserPageClickListener implements View.OnClickListener {

    final VideoPagerAdapter adapter;

    final VideoDetailBean video;

    final Context context;

    UserPageClickListener(VideoPagerAdapter adapter, VideoDetailBean video, Context context) {
        this.adapter = adapter;
        this.video = video;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The stop time of the video now playing is reported before the page opens.
        adapter.activity.postUpdateRadarStopTime();
        String uid = video.getUid();
        String title = video.getMember_nick_name() + "主页";
        WebActivity.start(context, "https://web.example/h5/user_other_index.html", title, uid);
    }
}
