package com.hjq.tangNet.mvp.camera.crop;

import android.graphics.Bitmap;

import com.netease.transcoding.TranscodingAPI;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;

import drag_sort.middlelibrary.middlebase.retrofit.http.RxHelper;
import io.reactivex.Observable;

/**
 * Takes the snapshots of a video off the main thread: with collectAll one list of every frame,
 * otherwise one single-frame list per frame as it comes.
 */
public final class RxSnapShotTask {

    private RxSnapShotTask() {}

    public static Observable<List<Bitmap>> snapshot(LifecycleProvider provider, TranscodingAPI.SnapshotPara para, boolean collectAll) {
        return Observable.create(new RxSnapShotTask2(para, collectAll)).compose(RxHelper.observableIO2Main(provider));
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
}
