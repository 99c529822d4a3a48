package com.hjq.tangNet.mvp.camera.crop;

import android.graphics.Bitmap;

import com.netease.transcoding.TranscodingAPI;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

final class RxSnapShotTask2 implements ObservableOnSubscribe<List<Bitmap>> {

    final TranscodingAPI.SnapshotPara snapshotPara;

    final boolean collectAll;

    RxSnapShotTask2(TranscodingAPI.SnapshotPara snapshotPara, boolean collectAll) {
        this.snapshotPara = snapshotPara;
        this.collectAll = collectAll;
    }

    @Override
    public void subscribe(ObservableEmitter<List<Bitmap>> e) throws Exception {
        // A new list is made per subscription, so repeated subscriptions never share bitmaps.
        List<Bitmap> snapShots = new ArrayList<>();
        //设置截图回调函数
        snapshotPara.setCallBack(new SnapshotCallbackImpl(this, e, snapShots));
        //同步接口调用
        int ret = TranscodingAPI.getInstance().snapShot(snapshotPara);
        // Once disposed, neither the result nor the error is emitted.
        if (!e.isDisposed()) {
            if (ret == 0) {
                // In non-collect mode the bitmaps were already emitted one by one, so only
                // completion follows.
                if (collectAll) {
                    e.onNext(snapShots);
                }
                e.onComplete();
            } else {
                // SnapshotObserver shows messages for codes 1, 3 and 4.
                e.onError(new RxSnapShotTask.SnapShotError(ret));
            }
        }
    }
}
