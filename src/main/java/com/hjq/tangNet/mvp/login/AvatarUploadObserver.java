/*
 * Handles the result of the avatar upload request. A failure or an empty returned string is
 * reported with a toast, while a non-empty string is passed to submitRegistration.
 */
package com.hjq.tangNet.mvp.login;

import android.content.Context;
import android.text.TextUtils;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

// 上传完成回调
class AvatarUploadObserver extends DialogObserver<String> {
    final NewUserSettingActivity activity;

    AvatarUploadObserver(NewUserSettingActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        activity.toast("图片压缩失败");
    }

    @Override
    public void onSuccess(String bitmaps) {
        // TextUtils.isEmpty treats both null and "" as empty, so registration only proceeds with a
        // non-blank upload result.
        if (TextUtils.isEmpty(bitmaps)) {
            activity.toast("头像选择失效，请重新上传头像");
        } else {
            activity.submitRegistration(bitmaps);
        }
    }
}
