/*
 * Handles a head-image pick for InfoActivity. The first path is compressed with Luban and the size
 * of the compressed file is checked against 2 MB. Only after that check is headerImage set to the
 * compressed path and the original shown in ivHead.
 */
package com.hjq.tangNet.mvp.card;

import com.hjq.tangNet.ui.activity.PhotoActivity;
import com.hjq.toast.ToastUtils;

import app.image.ImageRequest;
import app.util.FileSizeUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import top.zibin.luban.Luban;

// Compresses the picked head image for InfoActivity and rejects files over 2 MB
class InfoPhotoSelectListener implements PhotoActivity.OnPhotoSelectListener {
    final InfoActivity activity;

    InfoPhotoSelectListener(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(List<String> list) {
        if (!list.isEmpty()) {
            try {
                // Luban's get() compresses synchronously and can throw IOException; only the first
                // picked path is loaded.
                List<File> files = Luban.with(this.activity.getApplicationContext()).load(list.get(0)).get();
                // A result of 2.5 returns early with a toast and keeps the previous headerImage
                // and preview.
                if (FileSizeUtils.getFileSize(files.get(0).getPath(), 3) > 2.0) {
                    ToastUtils.show("头像最大不超过2MB");
                    return;
                }
                this.activity.headerImage = files.get(0).getPath();
                // The preview loads the original file, while headerImage keeps the compressed one.
                ImageRequest.with(this.activity.getActivity()).load(new File(list.get(0))).originalSize().into(this.activity.ivHead);
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.show("获取头像出错，请重新获取");
            }
        }
    }

    @Override
    public void onCancel() {
    }
}
