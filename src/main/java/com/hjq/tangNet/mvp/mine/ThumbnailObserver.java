/*
 * Receives the bitmap list produced for one draft thumbnail and shows its first bitmap in the
 * given ImageView. On a failed request it shows the failed-download drawable instead.
 */
package com.hjq.tangNet.mvp.mine;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welbeno.tangNet.R;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import java.util.List;

class ThumbnailObserver extends BaseObserver<List<Bitmap>> {

    final LocalDraftActivity activity;
    final ImageView imageView;

    ThumbnailObserver(LocalDraftActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        imageView.setImageResource(R.drawable.nim_image_download_failed);
    }

    @Override
    public void onSuccess(List<Bitmap> data) {
        // If the list is empty or null, get(0) throws, and the catch shows the same fallback
        // drawable as a failed request.
        try {
            imageView.setImageBitmap(data.get(0));
        } catch (Exception e){
            imageView.setImageResource(R.drawable.nim_image_download_failed);
        }
    }
}
