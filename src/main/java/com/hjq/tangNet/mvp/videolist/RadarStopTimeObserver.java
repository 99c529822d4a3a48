package com.hjq.tangNet.mvp.videolist;

import android.util.Log;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

/**
 * Marks the reported pair so postUpdateRadarStopTime does not send it again.
 */
class RadarStopTimeObserver extends BaseObserver<String> {

    final TikTok2Activity activity;

    RadarStopTimeObserver(TikTok2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String count) {
        Log.e("CCC", count);
        // The current fields are read when the response arrives, so the pair on screen at that
        // moment is the one marked.
        activity.lastRadarUid = activity.currentUid;
        activity.lastRadarVideoId = activity.currentVideoId;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {

    }
}
