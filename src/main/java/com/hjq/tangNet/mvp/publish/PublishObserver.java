/*
 * Handles the submit reply for PublishConsumer's activity. A failure only shows the message as a
 * toast. A success shows the message, posts a PublishStub on the default EventBus for any
 * subscribers, and finishes the activity.
 */
package com.hjq.tangNet.mvp.publish;

import android.content.Context;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.greenrobot.eventbus.EventBus;

class PublishObserver extends DialogObserver<String> {
    final PublishConsumer parent;

    PublishObserver(PublishConsumer parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public void onFailure(Throwable e, String message) {
        this.parent.activity.toast(message);
    }

    @Override
    public void onSuccess(String message) {
        this.parent.activity.toast(message);
        EventBus.getDefault().post(new PublishStub());
        this.parent.activity.finish();
    }
}
