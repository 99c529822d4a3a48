/*
 * Takes the first photo picked for the avatar and compresses it with Luban, rejecting results over
 * the size limit. It then shows the picked file in ivHead and fills activity.faceBase64 from a
 * half-resolution decode on a background thread.
 */
package com.hjq.tangNet.mvp.card;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.hjq.tangNet.ui.activity.PhotoActivity;
import com.hjq.toast.ToastUtils;
import com.netease.nim.uikit.picker.util.BitmapUtil;

import app.util.FileSizeUtils;
import app.image.ImageRequest;

import java.io.File;
import java.io.IOException;
import java.util.List;

import top.zibin.luban.Luban;

class ConstantDetailHeadSelectListener implements PhotoActivity.OnPhotoSelectListener {

    private final ConstantDetailActivity activity;

    ConstantDetailHeadSelectListener(ConstantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(List<String> data) {
        if (data.isEmpty()) {
            return;
        }
        try {
            // Luban get() compresses synchronously on the calling thread and can throw
            // IOException, which the catch below turns into a toast.
            List<File> imageList = Luban.with(activity.getApplicationContext())
                    .load(data.get(0))
                    .get();
            double size = FileSizeUtils.getFileSize(imageList.get(0).getPath(), 3);
            // The compressed file's size, in the unit chosen by the argument 3, is checked against
            // the 2MB limit named in the toast; a file that is too large changes neither the
            // preview nor the field.
            if (size > 2) {
                ToastUtils.show("头像最大不超过2MB");
                return;
            }
            new Thread(() -> {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                Bitmap bitmap = BitmapFactory.decodeFile(imageList.get(0).getPath(), options);
                // Assigned after onSelect has returned, once the background decode finishes;
                // inSampleSize 2 halves width and height.
                activity.faceBase64 = BitmapUtil.bitmapToBase64(bitmap);
            }).start();
            ImageRequest.with(activity.getActivity())
                    .load(new File(data.get(0)))
                    .originalSize()
                    .into(activity.ivHead);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show("获取头像出错，请重新获取");
        }
    }

    @Override
    public void onCancel() {
    }
}
