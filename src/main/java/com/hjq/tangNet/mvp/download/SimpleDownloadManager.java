/*
 * Downloads single urls with resume into a given directory or DownloadFiles.basePath, with no
 * queue or limit. startDownload drops urls already running. TaskCreator then fetches the remote
 * length and name, TaskPathMapper resolves the file and the bytes on disk, ResumeMapper passes a
 * finished task straight on or runs ResumeDownloader, and DirDownloadObserver posts progress on
 * the main thread. runningTasks is the only shared state. ResumeDownloader adds a url when its
 * request is built and removes it after a full write, and cancelTask removes it early.
 */
package com.hjq.tangNet.mvp.download;

import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于单个文件下载
 */
public class SimpleDownloadManager {
    private static final AtomicReference<SimpleDownloadManager> instance = new AtomicReference<>();

    /**
     * A concurrent map because the io thread running ResumeDownloader and the threads calling
     * cancelTask or isRunning use it without a common lock.
     */
    ConcurrentHashMap<String, Call> runningTasks = new ConcurrentHashMap<>();
    private OkHttpClient httpClient = new OkHttpClient.Builder().build();

    private SimpleDownloadManager() {
    }

    //创建一个任务，主要是获取文件总长度字节，并打包
    final DownloadTask createTask(String mUrl) {
        DownloadTask task = new DownloadTask(mUrl);
        task.setTotalLength(fetchContentLength(mUrl));
        task.setFileName(mUrl.substring(mUrl.lastIndexOf("/")));
        return task;
    }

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

    /**
     * Cancelling makes the blocked execute or read in ResumeDownloader throw. By then the url is
     * gone from the map, so DirDownloadObserver reports a pause.
     */
    public void cancelTask(String url) {
        Call call = runningTasks.get(url);
        if (call != null) {
            call.cancel();
        }
        runningTasks.remove(url);
    }

    public boolean isRunning(String url) {
        return runningTasks.containsKey(url);
    }


    /**
     * Emits the task before the request and after each chunk, then completes; prepareFile must
     * already have set the file path.
     */
    class ResumeDownloader implements ObservableOnSubscribe<DownloadTask> {
        private DownloadTask task;

        public ResumeDownloader(DownloadTask task) {
            this.task = task;
        }

        @Override
        public void subscribe(ObservableEmitter<DownloadTask> emitter) throws Exception {
            String url = task.getUrl();
            long downloadedLengh = task.getDownloadedLength();
            long totalLength = task.getTotalLength();

            // Emitting first lets the observer record currentTask before any network failure, so
            // onError can name the url.
            emitter.onNext(task);

            // The range starts at the task's downloadedLength. For example, a new task of 20000
            // bytes asks for bytes=0-.
            String range = "bytes=" + downloadedLengh + "-";
            Request requestRange = new Request.Builder()
                    .addHeader("RANGE", range)
                    .url(url)
                    .build();
            Call call = httpClient.newCall(requestRange);

            // From here cancelTask can reach the call and isRunning reports true.
            runningTasks.put(url, call);//存入正在下载的任务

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

            //断点续传，追加写入目标文件
            File file = new File(task.getFilePath());
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = response.body().byteStream();
                // A 206 reply appends, so with 5000 bytes on disk the new bytes are written from
                // offset 5000 on.
                fos = new FileOutputStream(file, append);
                byte[] buf = new byte[2 * 1024];
                int len;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    downloadedLengh += len;
                    task.setDownloadedLength(downloadedLengh);
                    emitter.onNext(task);
                }
                fos.flush();
                // Removed only after a full, flushed body. On an exception the url stays
                // registered, so DirDownloadObserver.onError finds it running, cancels it and
                // reports an error.
                runningTasks.remove(url);
            } finally {
                CloseUtils.close(is, fos);
            }
            emitter.onComplete();
        }
    }

    public static SimpleDownloadManager getInstance() {//获取实例
        SimpleDownloadManager manager;
        do {
            manager = instance.get();
            if (manager != null) {
                return manager;
            }
            manager = new SimpleDownloadManager();
        } while (!instance.compareAndSet(null, manager));
        return manager;
    }

    public void startDownload(String url) {
        startDownload(url, null);
    }

    public void startDownload(String url, String dir) {
        startDownload(url, dir, "");
    }

    /**
     * dir picks where prepareFile writes, while dirPath is only stamped on posted tasks by
     * DirDownloadObserver, so the two can differ; the shorter overloads pass a null dir and an
     * empty dirPath.
     */
    public void startDownload(String url, String dir, String dirPath) {
        // Nothing runs until subscribe. subscribeOn puts the filter, the length request and the
        // transfer on an io thread, and observeOn moves the observer callbacks to the main thread.
        Observable.just(url)  //下载链接
                .filter(new NotDownloadingFilter(this))//过滤正在下载的任务
                .map(new TaskCreator(this))//等到打包任务，获取文件长度。任务已打包
                .map(new TaskPathMapper(this, dir))//查看文件路径
                .flatMap(new ResumeMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DirDownloadObserver(dirPath));
    }

    /**
     * Cancels before deleting so no chunk is written after the file is gone. The file is the one
     * prepareFile chose, in the directory the download was started with.
     */
    public void cancelAndDelete(DownloadTask task) {
        cancelTask(task.getUrl());
        task.setDownloadedLength(0);
        task.setState(DownloadTask.STATE_CANCEL);
        EventBus.getDefault().post(task);
        new File(task.getFilePath()).delete();
    }


    /**
     * Creates the target directory, one level only, and records the file's absolute path. An
     * existing file marks the task STATE_DOWNLOAD, and ResumeDownloader then appends to it, or
     * STATE_OVER once it holds the whole known length.
     */
    DownloadTask prepareFile(DownloadTask task, String dir) {
        String fileName = task.getFileName();
        long totalLength = task.getTotalLength();
        long downloadedLength = 0;

        File fileDir = null;
        // TextUtils.isEmpty treats null and "" alike, so both fall back to basePath.
        if (TextUtils.isEmpty(dir)) {
            fileDir = new File(DownloadFiles.basePath);
            if (!fileDir.exists()) {
                fileDir.mkdir();
            }
        } else {
            fileDir = new File(dir);
            if (!fileDir.exists()) {
                fileDir.mkdir();
            }
        }

        File file = new File(fileDir, fileName);
        Log.d("CCC","file() "+file.getAbsolutePath());
        // With a total of 20000 and 5000 bytes on disk, the task becomes STATE_DOWNLOAD with 5000,
        // so the range is bytes=5000-. UNKNOWN_LENGTH never gives STATE_OVER. A missing file
        // leaves the state null and the length 0, so the download starts from byte zero.
        if (file.exists()) {//判断文件是否存在，存在则接着加载
            downloadedLength = file.length();
            task.setDownloadedLength(downloadedLength);
            task.setState(totalLength != DownloadTask.UNKNOWN_LENGTH && downloadedLength >= totalLength
                    ? DownloadTask.STATE_OVER : DownloadTask.STATE_DOWNLOAD);//正在下载。。。。
        }
        // This absolute path is what ResumeDownloader writes and cancelAndDelete deletes.
        task.setFilePath(file.getAbsolutePath());
        return task;
    }

}
