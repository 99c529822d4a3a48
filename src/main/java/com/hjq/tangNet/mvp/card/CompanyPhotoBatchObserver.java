/*
 * First stage of a two-step photo save. Its successful result is another Observable, which
 * onSuccess subscribes with CompanyPhotoUploadObserver, so the upload starts only after this stage
 * succeeds.
 */
package com.hjq.tangNet.mvp.card;

import android.content.Context;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import io.reactivex.Observable;

class CompanyPhotoBatchObserver extends DialogObserver<Observable<String>> {

    final CompanyPhotoActivity activity;

    CompanyPhotoBatchObserver(CompanyPhotoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable, String msg) {
        // A fixed message is shown here; the msg argument is not used for it.
        activity.toast("图片选择失败");
    }

    @Override
    public void onSuccess(Observable<String> o) {
        o.subscribe(new CompanyPhotoUploadObserver(this,activity));
    }
}
