/*
 * Handles the server reply to a publish request from PublishActivity. On success it calls
 * clearPending, posts a RefreshEvent for subscribers to reload, and opens HomeActivity. On failure
 * it toasts the message and logs the throwable.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.tangNet.ui.bean.event.RefreshEvent;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.greenrobot.eventbus.EventBus;

class PublishObserver extends DialogObserver<String> {
    final PublishActivity activity;

    PublishObserver(PublishActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String msg) {
        activity.toast(msg);
        Log.d("DDD", "e " + e);
    }

    @Override
    public void onSuccess(String response) {
        activity.clearPending();
        EventBus.getDefault().post(new RefreshEvent());

        Intent intent = new Intent(activity, HomeActivity.class);
        // CLEAR_TOP closes the activities above an existing HomeActivity instead of stacking
        // another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
