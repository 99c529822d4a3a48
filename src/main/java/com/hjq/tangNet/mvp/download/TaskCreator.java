/*
 * Map step that turns a url into a DownloadTask through createTask, which blocks on the length
 * request on the io thread.
 */
package com.hjq.tangNet.mvp.download;

import io.reactivex.functions.Function;

class TaskCreator implements Function<String, DownloadTask>{
    final SimpleDownloadManager manager;

    TaskCreator(SimpleDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public DownloadTask apply(final String url) {
        return manager.createTask(url);//等待任务，获取文件总长度字节
    }
}
