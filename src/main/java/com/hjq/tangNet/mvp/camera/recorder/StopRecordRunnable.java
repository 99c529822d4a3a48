/*
 * Sets the activity busy so later record taps are ignored, asks the recorder to stop, and then
 * starts merging the recorded segments.
 */
package com.hjq.tangNet.mvp.camera.recorder;

class StopRecordRunnable implements Runnable {

    final RecordProgressListener holder;

    StopRecordRunnable(RecordProgressListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.recordActivity.busy = true;
        if (holder.recordActivity.mediaRecord != null)
            holder.recordActivity.mediaRecord.stopRecord();
        holder.recordActivity.mergeVideos();
    }
}
