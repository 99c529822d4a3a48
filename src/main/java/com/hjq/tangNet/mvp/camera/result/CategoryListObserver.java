/*
 * Puts the video categories fetched for ClassIfyActivity into its adapter, and on failure shows
 * the error message as a toast.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.content.Context;

import com.hjq.tangNet.ui.bean.video.VideoCategory;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import java.util.List;

class CategoryListObserver extends DialogObserver<List<VideoCategory>> {
    final ClassIfyActivity activity;

    CategoryListObserver(ClassIfyActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String msg) {
        activity.toast(msg);
    }

    @Override
    public void onSuccess(List<VideoCategory> response) {
        activity.adapter.setDatas(response);
    }
}
