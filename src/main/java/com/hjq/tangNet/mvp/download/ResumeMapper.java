package com.hjq.tangNet.mvp.download;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class ResumeMapper implements Function<DownloadTask, ObservableSource<DownloadTask>>{
    final SimpleDownloadManager manager;

    ResumeMapper(SimpleDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public ObservableSource<DownloadTask> apply(DownloadTask task) {
        // Only a task whose state is the STATE_OVER constant skips the download: it is handed on
        // as it is, so the observer reports it finished. Any other state gets a ResumeDownloader.
        if (task.getState() == DownloadTask.STATE_OVER) {
            return Observable.just(task);
        } else {
            return Observable.create(manager.new ResumeDownloader(task));
        }
    }
}
