/*
 * Final stage of the photo upload: it observes the request that MyPhotoUploadStartObserver
 * subscribes it to. On success it posts RefreshCardInfoEvent, shows a toast and finishes
 * MyPhotoActivity. On failure it shows the message and stays.
 */
package com.hjq.tangNet.mvp.card;

import android.content.Context;

import com.hjq.tangNet.ui.bean.event.RefreshCardInfoEvent;
import com.hjq.toast.ToastUtils;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.greenrobot.eventbus.EventBus;

// Result of the upload started by MyPhotoUploadStartObserver
class MyPhotoUploadResultObserver extends DialogObserver<String> {
    final MyPhotoUploadStartObserver parent;

    MyPhotoUploadResultObserver(MyPhotoUploadStartObserver parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public void onFailure(Throwable e, String msg) {
        // Reaches the activity through the parent observer, so it keeps no activity reference of
        // its own.
        this.parent.activity.toast(msg);
    }

    @Override
    public void onSuccess(String result) {
        EventBus.getDefault().post(new RefreshCardInfoEvent());
        ToastUtils.show("更新信息成功");
        this.parent.activity.finish();
    }
}
