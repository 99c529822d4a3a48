/*
 * Wraps the transcoding SDK's snapshot call in an RxJava Observable that is bound to a lifecycle
 * provider and delivers on the main thread. SnapShotOnSubscribe gives the frame list and the
 * emitter to a callback before the synchronous call, then ends the stream from the returned code:
 * zero completes it, any other code errors with SnapShotError.
 */
package com.hjq.tangNet.mvp.camera.crop;

import android.graphics.Bitmap;

import com.netease.transcoding.TranscodingAPI;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

import drag_sort.middlelibrary.middlebase.retrofit.http.RxHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Takes the snapshots of a video off the main thread: with collectAll one list of every frame,
 * otherwise one single-frame list per frame as it comes.
 */
public final class RxSnapShotTask {

    private RxSnapShotTask() {}

    public static Observable<List<Bitmap>> snapshot(LifecycleProvider provider, TranscodingAPI.SnapshotPara para, boolean collectAll) {
        // RxHelper's IO-to-main transformer runs the subscribe work, and so the snapshot call, off
        // the main thread.
        return Observable.create(new SnapShotOnSubscribe(para, collectAll)).compose(RxHelper.observableIO2Main(provider));
    }

    /** The SDK's error code of a failed snapshot. */
    public static class SnapShotError extends Exception {
        private final int errorCode;

        public SnapShotError(int errorCode) {
            super("snapshot failed: " + errorCode);
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    static final class SnapShotOnSubscribe implements ObservableOnSubscribe<List<Bitmap>> {

        final TranscodingAPI.SnapshotPara snapshotPara;

        final boolean collectAll;

        SnapShotOnSubscribe(TranscodingAPI.SnapshotPara snapshotPara, boolean collectAll) {
            this.snapshotPara = snapshotPara;
            this.collectAll = collectAll;
        }

        @Override
        public void subscribe(ObservableEmitter<List<Bitmap>> e) throws Exception {
            List<Bitmap> snapShots = new ArrayList<>();
            //设置截图回调函数
            snapshotPara.setCallBack(new SnapshotCallbackImpl(this, e, snapShots));
            //同步接口调用
            int ret = TranscodingAPI.getInstance().snapShot(snapshotPara);
            // Once the subscriber has disposed, nothing more is emitted, because the synchronous
            // call can return after the subscriber is gone.
            if (!e.isDisposed()) {
                if (ret == 0) {
                    // Without collectAll, the list is not emitted here and the stream only
                    // completes.
                    if (collectAll) {
                        e.onNext(snapShots);
                    }
                    e.onComplete();
                } else {
                    // A nonzero return becomes a SnapShotError that carries that code.
                    e.onError(new RxSnapShotTask.SnapShotError(ret));
                }
            }
        }
    }
}
