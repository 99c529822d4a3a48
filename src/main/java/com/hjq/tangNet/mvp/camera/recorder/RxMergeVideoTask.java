/*
 * Wraps one TranscodingAPI run that joins the given files into one output as an RxJava Observable,
 * setting the source audio volume and optionally mixing in audio. The parameters are built at call
 * time, but the blocking VODProcess runs only per subscription, with RxHelper.observableIO2Main
 * applied. Each run emits TranscodeProgress values, then completes on 0 or fails with a
 * MergeVideoError carrying the code.
 */
package com.hjq.tangNet.mvp.camera.recorder;

import android.content.Context;

import com.hjq.tangNet.mvp.video2.MediaPaths;
import com.netease.transcoding.TranscodingAPI;
import com.trello.rxlifecycle3.LifecycleProvider;

import drag_sort.middlelibrary.middlebase.retrofit.http.RxHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

/**
 * 视频拼接帮助类
 */
public class RxMergeVideoTask {

    /**
     * Separate from RxCutVideoTask's flag; it stays false, and init is tried again on each call,
     * while init returns false.
     */
    private static boolean initialized;

    /**
     * 视频片段合并成一个视频
     */
    public static Observable<TranscodeProgress> mergeVideos(LifecycleProvider provider, String[] filePaths, String outfile,
                                                                     TranscodingAPI.TranMixAudio mixAudio, float audioVolume) {
        if (!initialized)
            initialized = TranscodingAPI.getInstance().init(((Context) provider), MediaPaths.hashSeed);
        TranscodingAPI.TranOut tranOut = new TranscodingAPI.TranOut();
        TranscodingAPI.TranSource tranSource = new TranscodingAPI.TranSource();
        tranSource.setFilePaths(filePaths);
        tranSource.setAudioVolume(audioVolume);

        tranOut.setFilePath(outfile);

        TranscodingAPI.TranscodePara transcodePara = new TranscodingAPI.TranscodePara();
        transcodePara.setSource(tranSource);
        transcodePara.setOut(tranOut);
        if (mixAudio != null)
            transcodePara.setMixAudio(mixAudio);

        return Observable.create((ObservableOnSubscribe<TranscodeProgress>) e -> {
            // The callback on the shared parameter object is replaced on each subscription;
            // progress and total are written to the fields directly.
            transcodePara.getOut().setCallBack((proc, total) -> {
                if (!e.isDisposed()) {
                    TranscodeProgress p = new TranscodeProgress();
                    p.progress = proc;
                    p.total = total;
                    e.onNext(p);
                }
            });

            int ret = TranscodingAPI.getInstance().VODProcess(transcodePara);
            if (ret == 0) {
                if (!e.isDisposed()) {
                    e.onComplete();
                }
            } else {
                if (!e.isDisposed()) {
                    e.onError(new MergeVideoError(ret));
                }
            }
        }).compose(RxHelper.observableIO2Main(provider));
    }

    /**
     * Extends Throwable directly rather than Exception and carries the non-zero VODProcess return
     * code; RxCutVideoTask reuses it for its own failures.
     */
    public static class MergeVideoError extends Throwable {

        private int errorCode;

        public MergeVideoError(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int e) {
            errorCode = e;
        }
    }
}
