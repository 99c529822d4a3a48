/*
 * Handles the result of saving the company introduction behind a loading dialog. A failure shows
 * the server message through the activity; a success broadcasts a card refresh, confirms and
 * closes the screen.
 */
package com.hjq.tangNet.mvp.card;

import android.content.Context;

import com.hjq.tangNet.ui.bean.event.RefreshCardInfoEvent;
import com.hjq.toast.ToastUtils;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.greenrobot.eventbus.EventBus;

class CompanyIntroSaveObserver extends DialogObserver<String> {

    private final CompanyIntroductionActivity activity;

    CompanyIntroSaveObserver(CompanyIntroductionActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable, String msg) {
        activity.toast(msg);
    }

    @Override
    public void onSuccess(String result) {
        // Posted before finish so that subscribers such as MyCompanyActivity reload while this
        // screen closes.
        EventBus.getDefault().post(new RefreshCardInfoEvent());
        ToastUtils.show("修改成功");
        activity.finish();
    }
}
