/*
 * Handles the reply to the final video publish request. Success toasts the server's reply text,
 * calls clearPending, posts a RefreshEvent and returns to HomeActivity. Failure toasts a fixed
 * message and logs the throwable.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.content.Intent;
import android.util.Log;

import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.tangNet.ui.bean.event.RefreshEvent;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import org.greenrobot.eventbus.EventBus;

/**
 * Last step of video publishing, reached through wrapper.owner.owner.activity; both outcomes
 * dismiss the progress indicator.
 */
class VideoPublishObserver extends BaseObserver<String> {
    final VideoUploadCallback wrapper;

    VideoPublishObserver(VideoUploadCallback wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onFailure(Throwable e, String msg) {
        wrapper.owner.owner.activity.toast("视频发布失败");
        Log.d("DDD", "e " + e);
        wrapper.owner.owner.activity.dismissProgress();
    }

    @Override
    public void onSuccess(String response) {
        // The response string itself is shown to the user, so the server's text decides the
        // message.
        wrapper.owner.owner.activity.toast(response);
        wrapper.owner.owner.activity.dismissProgress();
        wrapper.owner.owner.activity.clearPending();
        EventBus.getDefault().post(new RefreshEvent());

        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing HomeActivity rather than
        // opening a second one.
        Intent intent = new Intent(wrapper.owner.owner.activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        wrapper.owner.owner.activity.startActivity(intent);
    }
}
