/*
 * Reports the result of saving MyTabActivity's tabs. Success only posts RefreshCardInfoEvent, with
 * no toast and no finish, so the user stays on the screen. Failure shows the message as a toast.
 */
package com.hjq.tangNet.mvp.card;

import android.content.Context;

import com.hjq.tangNet.ui.bean.event.RefreshCardInfoEvent;
import com.hjq.toast.ToastUtils;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.greenrobot.eventbus.EventBus;

// Result of saving the tabs in MyTabActivity
class MyTabSaveObserver extends DialogObserver<String> {
    final MyTabActivity activity;

    MyTabSaveObserver(MyTabActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onSuccess(String result) {
        // Posted on EventBus's default bus; this observer leaves the tab list as it is.
        EventBus.getDefault().post(new RefreshCardInfoEvent());
    }
}
