/*
 * Gatekeeper for DownloadManager.startDownload, run under the manager's lock, that passes a url
 * only when it isn't running and a slot is free. A running url is dropped and nudges the queue.
 * With all slots busy, the url is queued once and a wait task is posted.
 */
package com.hjq.tangNet.mvp.download;

import io.reactivex.functions.Predicate;

import org.greenrobot.eventbus.EventBus;

class DuplicateFilter implements Predicate<String> {

    final DownloadManager manager;

    DuplicateFilter(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean test(String url) {
        synchronized (manager) {
            if (manager.runningTasks.containsKey(url)) {
                manager.startNextWaiting();
                return false;
            }
            if (manager.runningTasks.size() >= manager.maxConcurrent) {
                if (!manager.isWaiting(url)) {
                    manager.waitingUrls.add(url);
                    DownloadTask task = new DownloadTask(url, DownloadTask.STATE_WAIT);
                    EventBus.getDefault().post(task);
                }
                return false;
            }
            return true;
        }
    }
}
