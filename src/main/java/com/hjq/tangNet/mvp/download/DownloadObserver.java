/*
 * Main-thread observer for DownloadManager's chain. Each emitted task is marked downloading and
 * posted on the default EventBus, completion posts it as over, and an error posts it as error or
 * pause. The last emitted task is kept so that onError and onComplete can report on it.
 */
package com.hjq.tangNet.mvp.download;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 普通单任务的下载观察者
 */
public class DownloadObserver implements Observer<DownloadTask> {
    public DownloadTask currentTask;
    public Disposable disposable;

    @Override
    public void onNext(DownloadTask task) {
        currentTask = task;
        currentTask.setState(DownloadTask.STATE_DOWNLOAD);
        EventBus.getDefault().post(currentTask);
    }

    @Override
    public void onError(Throwable e) {
        Log.d("My_Log", "onError");
        if (currentTask == null) {
            return;
        }
        // A url still registered failed on its own, so it is stopped, which also starts the next
        // queued url. One already removed by stopRunningTask is reported as paused.
        if (DownloadManager.getInstance().isRunning(currentTask.getUrl())) {
            DownloadManager.getInstance().stopRunningTask(currentTask.getUrl());
            currentTask.setState(DownloadTask.STATE_ERROR);
            EventBus.getDefault().post(currentTask);
        } else {
            currentTask.setState(DownloadTask.STATE_PAUSE);
            EventBus.getDefault().post(currentTask);
        }
    }

    @Override
    public void onComplete() {
        Log.d("My_Log", "onComplete");
        if (currentTask!=null) {
        currentTask.setState(DownloadTask.STATE_OVER);
        EventBus.getDefault().post(currentTask);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

}
