/*
 * Handles the result of saving PublishActivity's draft: true marks the screen as editing a draft,
 * toasts success and saves a newly built draft bean; false or an error only toasts a failure.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.content.Context;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

class DraftSaveObserver extends DialogObserver<Boolean> {
    final PublishActivity activity;

    DraftSaveObserver(PublishActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean response) {
        if (response) {
            activity.editingDraft = true;
            activity.toast("草稿保存成功");
            activity.buildDraftBean().save();
        } else {
            activity.toast("草稿保存失败");
        }
    }

    @Override
    public void onFailure(Throwable e, String msg) {
        activity.toast("草稿保存失败");
    }
}
