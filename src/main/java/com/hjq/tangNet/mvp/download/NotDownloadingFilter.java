/*
 * Passes a url into SimpleDownloadManager's chain only when it has no running call, dropping
 * repeat starts.
 */
package com.hjq.tangNet.mvp.download;

import io.reactivex.functions.Predicate;

class NotDownloadingFilter implements Predicate<String> {
    final SimpleDownloadManager manager;

    NotDownloadingFilter(SimpleDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean test(String url) {
        return !manager.runningTasks.containsKey(url);
    }
}
