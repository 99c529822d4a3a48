/*
 * Reports the outcome of a publish request for PublishActivity as a toast: the error message on
 * failure, or the returned string on success.
 */
package com.hjq.tangNet.mvp.publish;

import android.content.Context;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

class PublishResultObserver extends DialogObserver<String> {

    final PublishActivity activity;

    PublishResultObserver(PublishActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        activity.toast(errorMsg);
    }

    @Override
    public void onSuccess(String s) {
        activity.toast(s);
    }
}
