/*
 * Turns each prepared task into a new Observable that runs DownloadManager's RangeDownloader for
 * it, so the transfer starts only when flatMap subscribes.
 */
package com.hjq.tangNet.mvp.download;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class DownloadStartMapper implements Function<DownloadTask, ObservableSource<DownloadTask>>{
    final DownloadManager manager;

    DownloadStartMapper(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public ObservableSource<DownloadTask> apply(DownloadTask task) {
        return Observable.create(manager.new RangeDownloader(task));
    }
}
