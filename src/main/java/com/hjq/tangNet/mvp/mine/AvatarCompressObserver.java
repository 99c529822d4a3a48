/*
 * Takes the path of a compressed avatar image and starts a user-info upload with it. The upload's
 * reply goes to a HeaderImageUploadObserver, which reaches the same activity through this object.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Context;

import com.hjq.tangNet.mvp.login.UserSessionManager;

import app.api.ApiRequests;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

class AvatarCompressObserver extends DialogObserver<String> {
    final UserEditeActivity activity;

    AvatarCompressObserver(UserEditeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable, String s) {
        // A compression failure shows a fixed message rather than the text supplied by the
        // observer base.
        activity.toast("图片压缩失败");
    }

    @Override
    public void onSuccess(String imagePath) {
        // Upload the compressed image
        ApiRequests.getUpdateUserInfo(activity, UserSessionManager.getInstance().getUid(), imagePath).subscribe(new HeaderImageUploadObserver(this, activity));
    }
}
