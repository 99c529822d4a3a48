/*
 * Loads the photo album into MyPhotoActivity's adapter. The list always ends with an empty string
 * entry that stands for the add slot. Failure only shows a toast.
 */
package com.hjq.tangNet.mvp.card;

import android.content.Context;

import com.hjq.tangNet.ui.bean.user.CardInfoBean;
import com.hjq.toast.ToastUtils;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import java.util.List;

// Loads the photo album of MyPhotoActivity, followed by an empty "add" item
class MyPhotoLoadObserver extends DialogObserver<CardInfoBean> {
    final MyPhotoActivity activity;

    MyPhotoLoadObserver(MyPhotoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onSuccess(CardInfoBean cardInfoBean) {
        CardInfoBean cardInfos = cardInfoBean;
        // Old entries, including the previous empty slot, are cleared first, so the list never
        // holds two slots.
        this.activity.adapter.getData().clear();
        List<String> photo_album = cardInfos.getPhoto_album();
        // Appends to the list the bean returns. For example, 2 album URLs become 3 adapter items,
        // with "" last.
        photo_album.add("");
        this.activity.adapter.addItems(photo_album);
    }
}
