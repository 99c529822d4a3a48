/*
 * Sends a photo picked from the gallery to the camera preview's image decoder, using only the
 * first selected path; cancelling does nothing.
 */
package com.hjq.tangNet.mvp.topspeed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.hjq.tangNet.ui.activity.PhotoActivity;

import java.util.List;

class PhotoSelectHandler implements PhotoActivity.OnPhotoSelectListener {
    final QrCameraActivity activity;
    PhotoSelectHandler(QrCameraActivity qrCameraActivity) {
        this.activity = qrCameraActivity;
    }

    @Override
    public void onSelect(List<String> data) {
        // Assumes at least one path: an empty list throws here before any decoding.
        String filePath = data.get(0);
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        activity.cameraPreview.decodeImage(bitmap);
    }

    @Override
    public void onCancel() {

    }
}
