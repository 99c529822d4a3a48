/*
 * Receives a list of bitmaps for PublishActivity's cover and shows the first one, also keeping it
 * in coverBitmap.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.graphics.Bitmap;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import java.util.List;

class CoverObserver extends BaseObserver<List<Bitmap>> {
    final PublishActivity activity;

    CoverObserver(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String msg) {
        activity.toast("封面获取失败");
    }

    @Override
    public void onSuccess(List<Bitmap> response) {
        // An empty list makes get(0) throw, which lands in the catch and shows the same failure
        // toast as onFailure.
        try {
            activity.coverBitmap = response.get(0);
            activity.coverView.setImageBitmap(activity.coverBitmap);
        } catch (Exception ex) {
            activity.toast("封面获取失败");
        }
    }
}
