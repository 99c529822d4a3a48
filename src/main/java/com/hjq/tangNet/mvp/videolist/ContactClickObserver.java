/*
 * Takes the reply from the contact-click endpoint and stores the returned count on the video at
 * the position passed in by constantClick.
 */
package com.hjq.tangNet.mvp.videolist;

import android.util.Log;

import com.hjq.tangNet.ui.bean.video.VideoDetailBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

class ContactClickObserver extends BaseObserver<String> {

    final TikTok2Activity activity;

    final int position;

    ContactClickObserver(TikTok2Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(String count) {
        Log.e("CCC", count);
        // position indexes the adapter's current list, so it must still be in range when the reply
        // arrives. Failures are ignored.
        VideoDetailBean current = activity.pagerAdapter.getVideos()
                .get(position);
        current.setContact_list_click_count(count);
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {

    }
}
