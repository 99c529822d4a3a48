/*
 * First stage of a two-stage upload: the value it receives is itself an Observable for the upload
 * request. It subscribes to that Observable with a MyPhotoUploadResultObserver. A failure here
 * shows a fixed toast rather than the server message.
 */
package com.hjq.tangNet.mvp.card;

import android.content.Context;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

// Subscribes to the upload request once the photos of MyPhotoActivity are prepared
class MyPhotoUploadStartObserver extends DialogObserver<io.reactivex.Observable<String>> {
    final MyPhotoActivity activity;

    MyPhotoUploadStartObserver(MyPhotoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String msg) {
        this.activity.toast("图片选择失败");
    }

    @Override
    public void onSuccess(io.reactivex.Observable<String> observable) {
        // The activity doubles as the Context for the inner observer's dialog.
        observable.subscribe(new MyPhotoUploadResultObserver(this, this.activity));
    }
}
