/*
 * Map step that casts the fetched task and lets prepareFileName choose a free name and the bytes
 * already saved.
 */
package com.hjq.tangNet.mvp.download;

import io.reactivex.functions.Function;

class TaskSaveMapper implements Function<Object, DownloadTask>{
    final DownloadManager manager;

    TaskSaveMapper(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public DownloadTask apply(Object task) {
        return manager.prepareFileName((DownloadTask) task);
    }
}
