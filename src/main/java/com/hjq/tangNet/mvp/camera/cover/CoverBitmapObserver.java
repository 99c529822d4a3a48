/*
 * Receives the single-frame snapshot requested by ChooseCoverActivity.setBitmap. It shows the
 * first bitmap in the large preview and stores it in CoverBitmapHolder so that the right button
 * can publish it; failures only show a toast.
 */
package com.hjq.tangNet.mvp.camera.cover;

import android.content.Context;
import android.graphics.Bitmap;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import java.util.List;

class CoverBitmapObserver extends DialogObserver<List<Bitmap>> {
    private final ChooseCoverActivity activity;

    CoverBitmapObserver(ChooseCoverActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Bitmap> bitmaps) {
        if (bitmaps != null && bitmaps.get(0) != null) {
            activity.photoView.setImageBitmap(bitmaps.get(0));
            CoverBitmapHolder.selectedCover = bitmaps.get(0);
        }

    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        activity.toast("封面选择失败");
    }
}
