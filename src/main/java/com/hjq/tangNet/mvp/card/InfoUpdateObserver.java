/*
 * Handles the save request from InfoActivity. Failure shows the server message. Success shows a
 * toast, posts RefreshCardInfoEvent and finishes the activity.
 */
package com.hjq.tangNet.mvp.card;

import android.content.Context;

import com.hjq.tangNet.ui.bean.event.RefreshCardInfoEvent;
import com.hjq.toast.ToastUtils;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.greenrobot.eventbus.EventBus;

// Result of saving the card info in InfoActivity
class InfoUpdateObserver extends DialogObserver<String> {
    final InfoActivity activity;

    @Override
    public void onFailure(Throwable e, String msg) {
        // The message is shown as it arrives, and the activity stays open so the user can try
        // again.
        ToastUtils.show(msg);
    }

    @Override
    public void onSuccess(String result) {
        ToastUtils.show("更新信息成功");
        EventBus.getDefault().post(new RefreshCardInfoEvent());
        this.activity.finish();
    }

    InfoUpdateObserver(InfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
