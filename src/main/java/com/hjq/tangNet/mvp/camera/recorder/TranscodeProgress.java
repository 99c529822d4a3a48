package com.hjq.tangNet.mvp.camera.recorder;

/**
 * Progress of a merge, cut or mix: progress of total steps done.
 */
public class TranscodeProgress {

    public int progress;
    public int total;

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getProgress() {
        return progress;
    }

    public int getTotal() {
        return total;
    }
}
