/*
 * Handles the reply to saving the introduction; the DialogObserver base is given the context. On
 * success it shows a toast, posts RefreshCardInfoEvent on the default EventBus for card-info
 * subscribers, and closes the activity. On failure it shows the message and the screen stays open.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Context;

import com.hjq.tangNet.ui.bean.event.RefreshCardInfoEvent;
import com.hjq.toast.ToastUtils;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.greenrobot.eventbus.EventBus;

class IntroductionSaveObserver extends DialogObserver<String> {
    final MyIntroductionActivity activity;

    IntroductionSaveObserver(MyIntroductionActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String o) {
        ToastUtils.show("更新信息成功");
        EventBus.getDefault().post(new RefreshCardInfoEvent());
        activity.finish();
    }

    @Override
    public void onFailure(Throwable throwable, String msg) {
        ToastUtils.show(msg);
    }
}
