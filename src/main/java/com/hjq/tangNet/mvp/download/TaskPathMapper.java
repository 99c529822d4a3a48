/*
 * Map step that casts the incoming task and lets prepareFile resolve its file in the given
 * directory, where null or empty means basePath.
 */
package com.hjq.tangNet.mvp.download;

import io.reactivex.functions.Function;

class TaskPathMapper implements Function<Object, DownloadTask>{
    final SimpleDownloadManager manager;
    final String path;

    TaskPathMapper(SimpleDownloadManager manager, String path) {
        this.manager = manager;
        this.path = path;
    }

    @Override
    public DownloadTask apply(Object task) {
        return manager.prepareFile((DownloadTask) task, path);
    }
}
