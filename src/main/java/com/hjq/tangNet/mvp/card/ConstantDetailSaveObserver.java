/*
 * Completes the ConstantDetailActivity save behind a loading dialog. On failure the message is
 * toasted; on success two refresh events are posted before the activity closes.
 */
package com.hjq.tangNet.mvp.card;

import android.content.Context;

import com.hjq.tangNet.bean.RefreshConstantEvent;
import com.hjq.tangNet.ui.bean.event.RefreshCardInfoEvent;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.greenrobot.eventbus.EventBus;

class ConstantDetailSaveObserver extends DialogObserver<String> {

    private final ConstantDetailActivity activity;

    ConstantDetailSaveObserver(ConstantDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable, String msg) {
        activity.toast(msg);
    }

    @Override
    public void onSuccess(String result) {
        // Both RefreshConstantEvent and RefreshCardInfoEvent go out so subscribers of either
        // reload; unlike the other save observers, no success toast is shown.
        EventBus.getDefault().post(new RefreshConstantEvent());
        EventBus.getDefault().post(new RefreshCardInfoEvent());
        activity.finish();
    }
}
