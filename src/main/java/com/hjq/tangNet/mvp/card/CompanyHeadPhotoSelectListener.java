/*
 * Handles the picture chosen as the company logo. A background thread compresses the selection
 * with Luban and decodes the first result at half width and height. The bitmap is posted to the
 * activity's head image view on the UI thread, and its Base64 text is written to the activity's
 * logoUrl field.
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

class CompanyHeadPhotoSelectListener implements PhotoActivity.OnPhotoSelectListener {

    final CompanyInfoActivity activity;

    CompanyHeadPhotoSelectListener(  final CompanyInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSelect(List<String> data) {
        // With nothing selected, no thread is started and logoUrl keeps its previous value.
        if (data.isEmpty()) {
            return;
        }
        // File compression and bitmap decoding run on a new thread so the screen stays responsive.
        new Thread(() -> {
            List<File> results;
            try {
                results = Luban.with(activity.getApplicationContext()).load(data).get();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Each side is halved: a 1200x1200 picture decodes as 600x600.
            options.inSampleSize = 2;
            Bitmap bitmap = BitmapFactory.decodeFile(results.get(0).getAbsolutePath(), options);
            activity.runOnUiThread(() -> activity.ivHead.setImageBitmap(bitmap));
            activity.logoUrl = BitmapUtil.bitmapToBase64(bitmap);
        }).start();
    }

    /**
     * A cancelled pick does nothing.
     */
    @Override
    public void onCancel() {
    }
}
