/*
 * Handles the thumbnail-strip snapshot from ChooseCoverActivity.loadVideoThumbnails by filling the
 * activity's adapter and showing the first frame in the preview. With the multi-thumb flag set,
 * the whole list replaces the adapter data; without it, each result appends only its first bitmap.
 * For a SnapShotError, codes 1, 3 and 4 map to specific toasts, while code 2 and unknown codes
 * show nothing.
 */
package com.hjq.tangNet.mvp.camera.cover;

import android.content.Context;
import android.graphics.Bitmap;

import com.hjq.tangNet.mvp.camera.crop.RxSnapShotTask;
import com.hjq.toast.ToastUtils;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import java.util.List;

class CoverSnapshotObserver extends DialogObserver<List<Bitmap>> {
    private final ChooseCoverActivity activity;
    private final boolean multiThumbs;

    CoverSnapshotObserver(ChooseCoverActivity activity, Context context, boolean multiThumbs) {
        super(context);
        this.activity = activity;
        this.multiThumbs = multiThumbs;
    }

    @Override
    public void onSuccess(List<Bitmap> bitmaps) {
        if (multiThumbs) {
            activity.thumbAdapter.setDatas(bitmaps);
        } else {
            activity.thumbAdapter.addThumbnail(bitmaps.get(0));
        }
        try {
            // get(0) throws on an empty list, and the catch then leaves the preview unchanged.
            activity.photoView.setImageBitmap(bitmaps.get(0));
        } catch (Exception e) {
            // no preview bitmap available
        }

    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        if (e instanceof RxSnapShotTask.SnapShotError) {
            RxSnapShotTask.SnapShotError snapErr = (RxSnapShotTask.SnapShotError) e;
            switch (snapErr.getErrorCode()) {
                case 1: {
                    ToastUtils.show("缩略图加载失败，APP未授权");
                    break;
                }
                case 2: {
                    break;
                }
                case 3: {
                    ToastUtils.show("缩略图加载失败，视频不存在");
                    break;
                }
                case 4: {
                    ToastUtils.show("缩略图加载失败，视频不支持");
                    break;
                }
            }
        } else {
            // Any other error type gets the generic cover-failure toast.
            activity.toast("封面获取失败");
        }
    }

}
