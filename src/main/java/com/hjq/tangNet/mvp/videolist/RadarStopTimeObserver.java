package com.hjq.tangNet.mvp.videolist;

import android.util.Log;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

/**
 * Marks the reported pair so postUpdateRadarStopTime does not send it again.
 */
class RadarStopTimeObserver extends BaseObserver<String> {

    final TikTok2Activity activity;
    final String uid;
    final String videoId;

    RadarStopTimeObserver(TikTok2Activity activity) {
        this.activity = activity;
        this.uid = activity.currentUid;
        this.videoId = activity.currentVideoId;
    }

    @Override
    public void onSuccess(String count) {
        Log.e("CCC", count);
        // The pair is captured when the observer is created, so the pair that was sent is the
        // one marked.
        activity.lastRadarUid = uid;
        activity.lastRadarVideoId = videoId;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {

    }
}
