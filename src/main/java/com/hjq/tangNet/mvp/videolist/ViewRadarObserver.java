/*
 * Observer for the view-radar post. It only logs the returned string on success and ignores
 * failures.
 */
package com.hjq.tangNet.mvp.videolist;

import android.util.Log;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

class ViewRadarObserver extends BaseObserver<String> {

    final TikTok2Activity activity;

    ViewRadarObserver(TikTok2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String count) {
        Log.e("CCC", count);
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {

    }
}
