/*
 * Receives DownloadTask updates from SimpleDownloadManager's chain on the main thread and reposts
 * each one on the default EventBus, stamped with a state and the dirPath given at construction.
 * onNext marks the task as downloading and onComplete marks it over. onError reports an error
 * after cancelling when the url is still in the running map, and a pause otherwise.
 */
package com.hjq.tangNet.mvp.download;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class DirDownloadObserver implements Observer<DownloadTask> {
    public DownloadTask currentTask;
    public Disposable disposable;
    private String dirPath;

    public DirDownloadObserver(String dirPath) {
        this.dirPath = dirPath;
    }

    @Override
    public void onNext(DownloadTask task) {
        currentTask = task;
        currentTask.setState(DownloadTask.STATE_DOWNLOAD);
        currentTask.setDirPath(dirPath);
        EventBus.getDefault().post(currentTask);
    }

    @Override
    public void onComplete() {
        Log.d("My_Log", "onComplete");
        // Null when NotDownloadingFilter dropped the url.
        if (currentTask != null) {
            currentTask.setState(DownloadTask.STATE_OVER);
            currentTask.setDirPath(dirPath);
            EventBus.getDefault().post(currentTask);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onError(Throwable e) {
        Log.d("My_Log", "onError");
        // No task was ever emitted, so an error task with a null url is posted in its place.
        if (currentTask == null) {
            EventBus.getDefault().post(new DownloadTask(null, DownloadTask.STATE_ERROR));
            return;
        }
        // A call stopped through cancelTask has already left the running map and lands in the
        // pause branch. A url still registered failed on its own and is removed here.
        if (SimpleDownloadManager.getInstance().isRunning(currentTask.getUrl())) {
            SimpleDownloadManager.getInstance().cancelTask(currentTask.getUrl());
            currentTask.setState(DownloadTask.STATE_ERROR);
            currentTask.setDirPath(dirPath);
            EventBus.getDefault().post(currentTask);
        } else {
            currentTask.setState(DownloadTask.STATE_PAUSE);
            currentTask.setDirPath(dirPath);
            EventBus.getDefault().post(currentTask);
        }
    }
}
