/*
 * Builds one JSON array of Base64 images for NewPublishActivity's publish entries and hands it to
 * an RxJava subscriber. Row i of the array belongs to entry i. Each entry's image paths are
 * compressed with Luban, decoded at reduced size and encoded with
 * NewUserSettingActivity.bitmapToBase64. Compression and decoding run inside subscribe, on
 * whatever thread subscribes.
 */
package com.hjq.tangNet.mvp.publish;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.hjq.tangNet.mvp.login.NewUserSettingActivity;
import com.hjq.tangNet.ui.bean.PublishMainBean;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * Emits exactly one JSON string and then completes; on an exception it tells the user and emits
 * nothing, so no error is ever signalled.
 */
class ImageCompressor implements io.reactivex.ObservableOnSubscribe<String> {
    final NewPublishActivity activity;

    ImageCompressor(NewPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<String> emitter) throws Exception {
        List<PublishMainBean> data = this.activity.publishAdapter.getDatas();
        // A row stays null for an entry whose Luban result is null, so the array always has one
        // slot per entry.
        String[][] pics = new String[data.size()][];

        try {
            for(int i = 0; i < data.size(); ++i) {
                List<String> images = data.get(i).getImgs();
                List<String> temp = new ArrayList<>();
                temp.addAll(images);
                // the last entry is not an image, so it is left out
                temp.remove(temp.size() - 1);
                List<File> files = Luban.with(this.activity.getApplicationContext()).load(temp).get();
                if (files != null) {
                    List<String> encoded = new ArrayList<>();

                    for (File file : files) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // A sample size of 2 decodes each compressed file at half its width and
                        // height, so a 1200×900 file becomes a 600×450 bitmap before encoding.
                        options.inSampleSize = 2;
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        encoded.add(NewUserSettingActivity.bitmapToBase64(bitmap));
                    }

                    // The copy gives each row exactly one slot per file Luban returned, in the
                    // same order.
                    pics[i] = new String[encoded.size()];

                    for(int j = 0; j < encoded.size(); ++j) {
                        pics[i][j] = encoded.get(j);
                    }
                }
            }
        } catch (Exception e) {
            ToastUtils.show("图片压缩失败");
            return;
        }

        emitter.onNext(this.activity.gson.toJson(pics));
        emitter.onComplete();
    }
}
