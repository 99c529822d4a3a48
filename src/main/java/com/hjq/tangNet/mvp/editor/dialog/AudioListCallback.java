/*
 * Network observer for the audio list: a failure shows its message as a toast, and a successful
 * list replaces the dialog adapter's data.
 */
package com.hjq.tangNet.mvp.editor.dialog;

import com.hjq.tangNet.ui.bean.AudioItem;
import com.hjq.toast.ToastUtils;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import java.util.List;

/**
 * 音乐列表回调
 */
class AudioListCallback extends BaseObserver<List<AudioItem>> {

    final AudioDialog owner;

    AudioListCallback(AudioDialog dialog) {
        owner = dialog;
    }
    @Override
    public void onFailure(Throwable e, String msg) {
        ToastUtils.show(msg);
    }
    @Override
    public void onSuccess(List<AudioItem> list) {
        owner.adapter.setDatas(list);
    }
}
