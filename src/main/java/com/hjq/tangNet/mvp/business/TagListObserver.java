/*
 * Loads the tags available for the chosen category into TagActivity's all-tags adapter. On failure
 * it only toasts the server message.
 */
package com.hjq.tangNet.mvp.business;

import android.content.Context;

import com.hjq.tangNet.ui.bean.LableBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import java.util.List;

class TagListObserver extends DialogObserver<List<LableBean>> {
    final TagActivity activity;

    TagListObserver(TagActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String message) {
        activity.toast(message);
    }

    @Override
    public void onSuccess(List<LableBean> data) {
        activity.allTagAdapter.setTags(data);
    }
}
