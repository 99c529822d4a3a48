/*
 * Observer for the index-based request, built on DialogObserver with the activity as context. On
 * success it appends the videos, hides the cover and always posts InitialPlayTask to play page 0.
 * On failure it only shows the message.
 */
package com.hjq.tangNet.mvp.videolist;

import android.content.Context;
import android.view.View;

import com.hjq.tangNet.ui.bean.video.VideoDetailBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import java.util.List;

class VideoListDialogObserver extends DialogObserver<List<VideoDetailBean>> {

    final TikTok2Activity activity;

    VideoListDialogObserver(TikTok2Activity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        activity.toast(errorMsg);
    }

    @Override
    public void onSuccess(List<VideoDetailBean> beans) {
        activity.pagerAdapter.addVideos(beans);
        activity.thumbView.setVisibility(View.GONE);
        activity.viewPager.post(new InitialPlayTask(this));
    }
}
