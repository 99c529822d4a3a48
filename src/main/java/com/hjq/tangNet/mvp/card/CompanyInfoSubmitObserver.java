/*
 * Observes the request that submits company info. On failure it shows the server-supplied error
 * message as a toast. On success it posts a RefreshCardInfoEvent on the default EventBus and
 * closes the company info activity.
 */
package com.hjq.tangNet.mvp.card;

import android.content.Context;

import com.hjq.tangNet.ui.bean.event.RefreshCardInfoEvent;
import com.hjq.toast.ToastUtils;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.greenrobot.eventbus.EventBus;

class CompanyInfoSubmitObserver extends DialogObserver<String> {

    final CompanyInfoActivity activity;

    CompanyInfoSubmitObserver(  final CompanyInfoActivity activity,
                                Context context){
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        // The activity stays open on failure, so the user can correct the fields and submit again.
        ToastUtils.show(errorMsg);
    }

    @Override
    public void onSuccess(String response) {
        // The event goes out before finish(), while the activity is still alive.
        EventBus.getDefault().post(new RefreshCardInfoEvent());
        activity.finish();
    }
}
