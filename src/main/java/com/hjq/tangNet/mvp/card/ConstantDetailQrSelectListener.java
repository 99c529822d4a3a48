/*
 * Same flow as the avatar picker but for the WeChat QR code. The first picked photo is compressed,
 * previewed in iv_qr_code and encoded into activity.qrCodeBase64 in the background, with no size
 * limit.
 */
package com.hjq.tangNet.mvp.card;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.hjq.tangNet.ui.activity.PhotoActivity;
import com.hjq.toast.ToastUtils;
import com.netease.nim.uikit.picker.util.BitmapUtil;

import app.image.ImageRequest;

import java.io.File;
import java.io.IOException;
import java.util.List;

import top.zibin.luban.Luban;

class ConstantDetailQrSelectListener implements PhotoActivity.OnPhotoSelectListener {

    private final ConstantDetailActivity activity;

    ConstantDetailQrSelectListener(ConstantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(List<String> data) {
        if (data.isEmpty()) {
            return;
        }
        try {
            // Runs Luban synchronously; an IOException here skips both the preview and the
            // encoding and shows an error toast.
            List<File> imageList = Luban.with(activity.getApplicationContext())
                    .load(data.get(0))
                    .get();
            new Thread(() -> {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                Bitmap bitmap = BitmapFactory.decodeFile(imageList.get(0).getPath(), options);
                // Set from a decode at half width and height on another thread, so it is filled
                // only after onSelect has returned.
                activity.qrCodeBase64 = BitmapUtil.bitmapToBase64(bitmap);
            }).start();
            ImageRequest.with(activity.getActivity())
                    .load(new File(data.get(0)))
                    .into(activity.iv_qr_code);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show("获取微信二维码出错，请重新获取");
        }
    }

    @Override
    public void onCancel() {
    }
}
