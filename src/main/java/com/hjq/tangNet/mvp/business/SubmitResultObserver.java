/*
 * Handles the server reply to the shop submission. Failure shows the message and keeps the picture
 * screen open. Success toasts the message, finishes the picture screen and posts
 * FinishEnterBusinessEvent so the form closes too.
 */
package com.hjq.tangNet.mvp.business;

import android.content.Context;
import android.util.Log;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.greenrobot.eventbus.EventBus;

class SubmitResultObserver extends DialogObserver<String> {
    /**
     * The picture activity is reached through the owning observer's activity field.
     */
    final SubmitShopObserver owner;

    SubmitResultObserver(SubmitShopObserver submitShopObserver, Context context) {
        super(context);
        this.owner = submitShopObserver;
    }

    @Override
    public void onFailure(Throwable e, String message) {
        Log.d("CCC", "e " + e);
        owner.activity.toast(message);
    }

    @Override
    public void onSuccess(String message) {
        owner.activity.toast(message);
        owner.activity.finish();
        EventBus.getDefault().post(new FinishEnterBusinessEvent());
    }
}
