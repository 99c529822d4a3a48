/*
 * Runs url downloads into DownloadFiles.basePath, at most maxConcurrent at a time, and queues the
 * rest. startDownload builds an RxJava chain. DuplicateFilter drops or queues the url,
 * TaskInfoFetcher builds a task with the remote length, TaskSaveMapper picks a file name and the
 * bytes already on disk, and DownloadStartMapper runs RangeDownloader on an io thread.
 * DownloadObserver posts the progress on the main thread. runningTasks and waitingUrls are shared
 * state guarded by the manager's monitor, and each finished or stopped download calls
 * startNextWaiting.
 */
package com.hjq.tangNet.mvp.download;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DownloadManager {
    private static final AtomicReference<DownloadManager> instance = new AtomicReference<>();

    /**
     * Maps a url to its OkHttp call from the moment the range request is built until the body is
     * fully written or the url is stopped; its size is what counts against maxConcurrent.
     */
    HashMap<String, Call> runningTasks = new HashMap<>();
    List<String> waitingUrls = new ArrayList<>();
    int maxConcurrent = 2;
    private OkHttpClient httpClient = new OkHttpClient.Builder().build();

    public static DownloadManager getInstance() {
        DownloadManager manager;
        do {
            manager = instance.get();
            if (manager != null) {
                return manager;
            }
            manager = new DownloadManager();
        } while (!instance.compareAndSet(null, manager));
        return manager;
    }

    private DownloadManager() {
    }

    public synchronized boolean isWaiting(String url) {
        for (String s : waitingUrls) {
            if (s.equals(url)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Cancels the call and frees its slot, then hands the slot to the head of the queue; a url
     * that isn't running only triggers startNextWaiting.
     */
    public synchronized void stopRunningTask(String url) {//url表示暂停的任务
        Call call = runningTasks.get(url);
        if (call != null) {
            call.cancel();
        }
        runningTasks.remove(url);
        startNextWaiting();
    }

    /**
     * Nothing runs until subscribe. subscribeOn puts the filter, the length request and the
     * transfer on an io thread, and observeOn delivers events to DownloadObserver on the main
     * thread.
     */
    public void startDownload(String url) {
        Observable.just(url)
                .filter(new DuplicateFilter(this))
                .flatMap(new TaskInfoFetcher(this))
                .map(new TaskSaveMapper(this))
                .flatMap(new DownloadStartMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DownloadObserver());
    }

    public synchronized boolean isRunning(String url) {
        return runningTasks.containsKey(url);
    }

    final DownloadTask createTask(String mUrl) {
        DownloadTask task = new DownloadTask(mUrl);
        task.setTotalLength(fetchContentLength(mUrl));
        task.setFileName(mUrl.substring(mUrl.lastIndexOf("/")));
        return task;
    }

    /**
     * Sends a full GET only to read its length and then closes the response. A zero length, a
     * failed status or an IOException all give UNKNOWN_LENGTH, and so does OkHttp's -1 for a
     * missing Content-Length.
     */
    private long fetchContentLength(String url) {
        Request request = new Request.Builder().url(url).build();
        try {
            Response response = httpClient.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                long length = response.body().contentLength();
                response.close();
                return length == 0 ? DownloadTask.UNKNOWN_LENGTH : length;
            }
            if (response != null) {
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return DownloadTask.UNKNOWN_LENGTH;
    }

    class RangeDownloader implements ObservableOnSubscribe<DownloadTask> {
        private DownloadTask task;

        public RangeDownloader(DownloadTask task) {
            this.task = task;
        }

        @Override
        public void subscribe(ObservableEmitter<DownloadTask> emitter) throws Exception {
            String url = task.getUrl();
            long downloadedLengh = task.getDownloadedLength();
            long totalLength = task.getTotalLength();

            emitter.onNext(task);

            // Asks for bytes from the saved offset onward. For example, 5000 bytes on disk of
            // 20000 gives bytes=5000-.
            String range = "bytes=" + downloadedLengh + "-";
            Request requestRange = new Request.Builder()
                    .addHeader("RANGE", range)
                    .url(url)
                    .build();
            Call call = httpClient.newCall(requestRange);

            // Registered under the manager lock so isRunning, stopRunningTask and DuplicateFilter
            // see the call before execute blocks, and stopRunningTask can cancel it mid-transfer.
            synchronized (DownloadManager.this) {
                runningTasks.put(url, call);
            }

            Response response = call.execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response.code());
            }
            // A full reply ignores the range, so the file is written again from the start.
            boolean append = response.code() == 206;
            if (!append) {
                downloadedLengh = 0;
                task.setDownloadedLength(0);
            }

            File file = new File(DownloadFiles.basePath, task.getFileName());
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = response.body().byteStream();
                // Append mode for a partial reply, so new bytes follow those already counted in
                // downloadedLength.
                fos = new FileOutputStream(file, append);
                // The same task object is emitted after every read of up to 2 KiB, so a 1 MB file
                // gives at least 512 progress events.
                byte[] buf = new byte[2 * 1024];
                int len;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    downloadedLengh += len;
                    task.setDownloadedLength(downloadedLengh);
                    emitter.onNext(task);
                }
                fos.flush();
                // The slot is freed only after a complete, flushed body. On an exception the url
                // stays in runningTasks, where DownloadObserver.onError finds it and stops it.
                synchronized (DownloadManager.this) {
                    runningTasks.remove(url);
                    startNextWaiting();
                }
            } finally {
                CloseUtils.close(is, fos);
            }
            emitter.onComplete();
        }
    }

    /**
     * Picks a name that isn't already complete and records what is on disk for it. With
     * totalLength 100 and b.zip holding 100 bytes, it tries b(1).zip, then b(2).zip, and stops at
     * a name that is missing or shorter than 100, which is then resumed. With UNKNOWN_LENGTH the
     * loop never runs.
     */
    DownloadTask prepareFileName(DownloadTask task) {
        String fileName = task.getFileName();
        long totalLength = task.getTotalLength();
        long downloadedLength = 0;

        int i = 1;
        File fileDir = new File(DownloadFiles.basePath);
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }

        File file = new File(DownloadFiles.basePath, fileName);
        if (file.exists()) {
            downloadedLength = file.length();
        }
        // 已完整下载的同名文件存在时，依次尝试 name(1).ext、name(2).ext ...
        while (totalLength != DownloadTask.UNKNOWN_LENGTH && downloadedLength >= totalLength) {
            int dotIndex = fileName.lastIndexOf(".");
            String fileNameNoEx;
            if (dotIndex == -1) {
                fileNameNoEx = fileName + "(" + i + ")";
            } else {
                fileNameNoEx = fileName.substring(0, dotIndex) +
                        "(" + i + ")" + fileName.substring(dotIndex);
            }
            file = new File(DownloadFiles.basePath, fileNameNoEx);
            // File.length is 0 for a missing file, which ends the loop because a known totalLength
            // is positive.
            downloadedLength = file.length();
            i++;
        }
        task.setDownloadedLength(downloadedLength);
        task.setFileName(file.getName());
        return task;
    }

    /**
     * Starts at most one queued url per call. The url is started before it is removed, but
     * startDownload's DuplicateFilter runs on an io thread and needs this monitor, so it only runs
     * after the remove.
     */
    public synchronized void startNextWaiting() {//当前结束的任务
        if (runningTasks.size() < maxConcurrent && waitingUrls.size() > 0) {
            startDownload(waitingUrls.get(0));
            waitingUrls.remove(0);
        }
    }

    /**
     * Stops first so the freed slot can go to a queued url, then posts the cancel state with a
     * zeroed length and deletes the file by its stored name under basePath.
     */
    public void cancelAndDelete(DownloadTask task) {
        stopRunningTask(task.getUrl());
        task.setDownloadedLength(0);
        task.setState(DownloadTask.STATE_CANCEL);
        EventBus.getDefault().post(task);
        DownloadFiles.deleteFile(task.getFileName());
    }

}
