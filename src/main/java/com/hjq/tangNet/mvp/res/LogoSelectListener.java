/*
 * Handles the photo picker's result for CreateTeamActivity. It shows the first chosen file in the
 * logo view, then on a worker thread compresses the file with Luban, decodes it at reduced size
 * and converts it to Base64. The result is passed back to the main thread and stored in
 * logoBase64, which submit sends as the logo. Cancelling does nothing.
 */
package com.hjq.tangNet.mvp.res;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.hjq.tangNet.ui.activity.PhotoActivity;
import com.netease.nim.uikit.picker.util.BitmapUtil;

import app.handler.ThreadHandlers;
import app.image.ImageRequest;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;

class LogoSelectListener implements PhotoActivity.OnPhotoSelectListener {
    final CreateTeamActivity activity;

    LogoSelectListener(CreateTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(List<String> list) {
        // An empty selection leaves the previous preview and logo unchanged.
        if (list.isEmpty())
            return;
        activity.imagePath = list.get(0);
        ImageRequest.with(activity.getActivity())
                .load(new File(activity.imagePath))
                .into(activity.ivImage);
        // Compress the picked image and keep it as the Base64 logo
        final String path = activity.imagePath;
        ThreadHandlers.getWorkerHandler().post(() -> {
            try {
                List<File> files = Luban.with(activity.getApplicationContext())
                        .load(new File(path))
                        .get();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 2 halves the width and height: a 1080x1920 file decodes as 540x960,
                // a quarter of the pixels.
                options.inSampleSize = 2;
                Bitmap bitmap = BitmapFactory.decodeFile(files.get(0).getAbsolutePath(), options);
                final String base64 = BitmapUtil.bitmapToBase64(bitmap);
                // logoBase64 is assigned on the main thread, where click reads it. Any failure
                // above is printed and leaves the previous value in place.
                ThreadHandlers.getMainHandler().post(() -> activity.logoBase64 = base64);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onCancel() {

    }
}
