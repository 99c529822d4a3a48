/*
 * Wraps the task from createTask, which blocks on a length request, in a one-item Observable; the
 * wildcard result type is why TaskSaveMapper accepts Object.
 */
package com.hjq.tangNet.mvp.download;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class TaskInfoFetcher implements Function<String, ObservableSource<?>>{
    final DownloadManager manager;

    TaskInfoFetcher(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public ObservableSource<?> apply(final String url) {
        return Observable.just(manager.createTask(url));
    }
}
