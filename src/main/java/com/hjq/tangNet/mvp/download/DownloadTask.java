/*
 * Mutable record of one download that the managers fill in and post on EventBus: url, remote
 * length, bytes on disk, file name or full path, target directory and a state string. The same
 * instance is updated and reposted at each progress step, so all subscribers see one shared
 * object.
 */
package com.hjq.tangNet.mvp.download;

public class DownloadTask {
    /**
     * ResumeMapper compares STATE_OVER with ==, so a state must be set from these constants to be
     * matched there.
     */
    public static final String STATE_WAIT = "wait";
    public static final String STATE_DOWNLOAD = "download";
    public static final String STATE_OVER = "over";
    public static final String STATE_CANCEL = "cancel";
    public static final String STATE_ERROR = "error";
    public static final String STATE_PAUSE = "pause";

    /**
     * Marks a length the server didn't report, or reported as zero; it equals OkHttp's -1 for an
     * unknown Content-Length.
     */
    public static final long UNKNOWN_LENGTH = -1L;

    private String dirPath;// 下载文件的路径
    private String url;
    private String state;// 下载器的状态：等待下载、下载中、暂停、结束
    private long totalLength; // 下载文件的大小
    private long downloadedLength; // 已经下载文件的大小
    private String fileName; // 下载文件的文件名
    private String filePath;// 完整文件路径

    public DownloadTask(String url) {
        this.url = url;
    }

    /**
     * Used for notice-only tasks, such as the wait notice from DuplicateFilter and the error
     * notice with a null url.
     */
    public DownloadTask(String url, String state) {
        this.url = url;
        this.state = state;
    }

    //---------------------------------------------get---------------------------------------

    public String getFileName() {
        return fileName;
    }

    public String getDirPath() {
        return dirPath;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public long getDownloadedLength() {
        return downloadedLength;
    }

    public String getFilePath() {
        return filePath;
    }
    public String getUrl() {
        return url;
    }

    public String getState() {
        return state;
    }
    // ------------------------------------------set----------------------------------------

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public void setDownloadedLength(long downloadedLength) {
        this.downloadedLength = downloadedLength;
    }
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
    public void setState(String state) {
        this.state = state;
    }

}
