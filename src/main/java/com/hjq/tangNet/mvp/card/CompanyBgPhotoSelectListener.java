/*
 * Handles the picture chosen for the company background. On a worker thread it compresses the
 * selection with Luban and decodes the first compressed file at reduced size. It then posts the
 * bitmap to the activity's background image view on the UI thread and stores its Base64 form in
 * the activity's doorPlateUrl field.
 */
package com.hjq.tangNet.mvp.card;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.hjq.tangNet.ui.activity.PhotoActivity;
import com.netease.nim.uikit.picker.util.BitmapUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

import top.zibin.luban.Luban;

class CompanyBgPhotoSelectListener implements PhotoActivity.OnPhotoSelectListener {

    final CompanyInfoActivity activity;

    CompanyBgPhotoSelectListener(  final CompanyInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSelect(List<String> data) {
        // An empty selection returns before any thread starts.
        if (data.isEmpty()) {
            return;
        }
        // Compression and decoding read files, so they run off the main thread, and only the view
        // update is posted back.
        new Thread(() -> {
            List<File> results;
            try {
                results = Luban.with(activity.getApplicationContext()).load(data).get();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 halves each side, so a 4000x3000 file decodes to 2000x1500, a
            // quarter of the pixels.
            options.inSampleSize = 2;
            // Only the first compressed file is used, even when several pictures were selected.
            Bitmap bitmap = BitmapFactory.decodeFile(results.get(0).getAbsolutePath(), options);
            activity.runOnUiThread(() -> activity.ivCompanyBg.setImageBitmap(bitmap));
            activity.doorPlateUrl = BitmapUtil.bitmapToBase64(bitmap);
        }).start();
    }

    /**
     * Cancelling the picker leaves the current background and doorPlateUrl unchanged.
     */
    @Override
    public void onCancel() {

    }
}
