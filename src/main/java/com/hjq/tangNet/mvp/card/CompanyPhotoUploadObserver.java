/*
 * Second stage of the company photo save, subscribed by CompanyPhotoBatchObserver to the inner
 * upload Observable. It reaches the activity through that owner, toasting failures and, on
 * success, posting a card refresh and closing.
 */
package com.hjq.tangNet.mvp.card;

import android.content.Context;

import com.hjq.tangNet.ui.bean.event.RefreshCardInfoEvent;
import com.hjq.toast.ToastUtils;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.greenrobot.eventbus.EventBus;

class CompanyPhotoUploadObserver extends DialogObserver<String> {

    final CompanyPhotoBatchObserver owner;

    CompanyPhotoUploadObserver(CompanyPhotoBatchObserver owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable throwable, String msg) {
        // Shows the server message, unlike the fixed text of the batch stage.
        owner.activity.toast(msg);
    }

    @Override
    public void onSuccess(String o) {
        EventBus.getDefault().post(new RefreshCardInfoEvent());
        ToastUtils.show("修改成功");
        owner.activity.finish();
    }
}
