/*
 * Wraps one TranscodingAPI run that cuts a time range from the given source files into one output
 * file as an RxJava Observable. The parameters are built when cutVideo is called, but the blocking
 * VODProcess call runs only when the Observable is subscribed, with RxHelper.observableIO2Main
 * applied. Each subscription emits TranscodeProgress values, then completes or fails with the
 * merge task's error type.
 */
package com.hjq.tangNet.mvp.camera.crop;

import android.content.Context;

import com.hjq.tangNet.mvp.video2.MediaPaths;
import com.hjq.tangNet.mvp.camera.recorder.RxMergeVideoTask;
import com.hjq.tangNet.mvp.camera.recorder.TranscodeProgress;
import com.netease.transcoding.TranscodingAPI;
import com.trello.rxlifecycle3.LifecycleProvider;

import drag_sort.middlelibrary.middlebase.retrofit.http.RxHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public class RxCutVideoTask {

    /**
     * Holds the result of init and is checked on each call, so init is tried again on later calls
     * while it returns false; this flag is separate from the one in RxMergeVideoTask.
     */
    private static boolean initialized;

    /**
     * 剪辑视频一段
     */
    public static Observable<TranscodeProgress> cutVideo(LifecycleProvider provider, String[] filePath, String outfile,
            TranscodingAPI.TranTimeCut timeCut) {
        // The provider is cast to Context, so a provider that is not a Context throws
        // ClassCastException here.
        if (!initialized)
            initialized = TranscodingAPI.getInstance().init(((Context) provider), MediaPaths.hashSeed);

        TranscodingAPI.TranOut tranOut = new TranscodingAPI.TranOut();
        TranscodingAPI.TranSource tranSource = new TranscodingAPI.TranSource();
        tranSource.setFilePaths(filePath);

        tranOut.setFilePath(outfile);
        TranscodingAPI.TranscodePara transcodePara = new TranscodingAPI.TranscodePara();
        transcodePara.setSource(tranSource);
        transcodePara.setOut(tranOut);
        // A null timeCut leaves the cut range unset on the parameters.
        if (timeCut != null) {
            transcodePara.setTimeCut(timeCut);
        }
        return Observable.create((ObservableOnSubscribe<TranscodeProgress>) e -> {
            // The callback is set on the shared parameter object, so a later subscription replaces
            // the emitter that receives progress.
            transcodePara.getOut().setCallBack((proc, total) -> {
                if (!e.isDisposed()) {
                    TranscodeProgress p = new TranscodeProgress();
                    p.setProgress(proc);
                    p.setTotal(total);
                    e.onNext(p);
                }
            });
            // VODProcess runs synchronously inside the subscribe body; 0 completes the stream and
            // any other return code becomes a MergeVideoError carrying that code.
            int ret = TranscodingAPI.getInstance().VODProcess(transcodePara);
            if (ret == 0) {
                if (!e.isDisposed()) {
                    e.onComplete();
                }
            } else {
                if (!e.isDisposed()) {
                    e.onError(new RxMergeVideoTask.MergeVideoError(ret));
                }
            }
        }).compose(RxHelper.observableIO2Main(provider));
    }
}
