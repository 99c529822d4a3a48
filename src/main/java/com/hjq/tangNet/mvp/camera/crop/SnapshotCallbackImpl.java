/*
 * Receives bitmaps from a transcoding snapshot callback. If the owning subscription's collectAll
 * flag is false, it emits each bitmap at once as a one-element list; otherwise it adds the bitmap
 * to the shared list it was given.
 */
package com.hjq.tangNet.mvp.camera.crop;

import android.graphics.Bitmap;

import com.netease.transcoding.TranscodingAPI;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

class SnapshotCallbackImpl implements TranscodingAPI.SnapshotPara.SnapshotCallback {

    final RxSnapShotTask.SnapShotOnSubscribe owner;

    final ObservableEmitter e;

    final List snapShots;

    SnapshotCallbackImpl(RxSnapShotTask.SnapShotOnSubscribe owner, ObservableEmitter e, List lists) {
        this.owner = owner;
        this.e = e;
        snapShots = lists;
    }

    @Override
    public void result(Bitmap bitmap, int i, int i1) {
        // A null emitter drops the bitmap in both modes.
        if (e != null)
            if (!owner.collectAll) {
                List<Bitmap> item = new ArrayList<>();
                item.add(bitmap);
                e.onNext(item);
            } else
                snapShots.add(bitmap);
    }
}
