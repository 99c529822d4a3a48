/*
 * Handles thumbnail batches for LocalActivity: each batch fills or extends the thumbnail strip,
 * shows the video bar and enables dragging, while an error shows a toast and hides the bar. The
 * released flag is false from subscription until completion, and VideoScrollListener seeks the
 * player only while it is true.
 */
package com.hjq.tangNet.mvp.camera.crop;

import android.graphics.Bitmap;
import android.view.View;

import com.hjq.toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

class SnapshotObserver implements Observer<List<Bitmap>> {

    final LocalActivity activity;

    SnapshotObserver(LocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(List<Bitmap> value) {
        // In short-video mode each list replaces the adapter data; otherwise only the first bitmap
        // of the list is appended.
        if (activity.shortVideo) {
            activity.thumbAdapter.setDatas(value);
        } else {
            activity.thumbAdapter.addThumbnail(value.get(0));
        }
        activity.onSelectionChanged(false);
        activity.videoBar.setVisibility(View.VISIBLE);
        activity.thumbView.setCanTouchMove(true);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof RxSnapShotTask.SnapShotError) {
            int code = ((RxSnapShotTask.SnapShotError) e).getErrorCode();
            // Codes other than 1, 3 and 4 show no toast, but the bar is still hidden below.
            switch (code) {
                case 1:
                    ToastUtils.show("缩略图加载失败，APP未授权");
                    break;
                case 4:
                    ToastUtils.show("缩略图加载失败，视频不支持");
                    break;
                case 3:
                    ToastUtils.show("缩略图加载失败，视频不存在");
                    break;
            }
        } else
            activity.toast("封面获取失败");
        activity.videoBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onComplete() {
        activity.released = true;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.released = false;
    }
}
