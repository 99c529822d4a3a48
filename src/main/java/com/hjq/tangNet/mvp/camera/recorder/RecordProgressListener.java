/*
 * Listens to the recording's section progress bar: it copies elapsed time into RecordActivity's
 * time label and, when a section is done, posts a StopRecordRunnable on the main thread 100 ms
 * later.
 */
package com.hjq.tangNet.mvp.camera.recorder;

import com.hjq.tangNet.widget.SectionProgressBar;

import app.handler.ThreadHandlers;

class RecordProgressListener extends SectionProgressBar.ProgressListener {
    final RecordActivity recordActivity;

    RecordProgressListener(RecordActivity recordActivity) {
        this.recordActivity = recordActivity;
    }

    @Override
    public void onSectionDone(float time) {
        super.onSectionDone(time);
        ThreadHandlers.getMainHandler().postDelayed(new StopRecordRunnable(this), 100);
    }

    @Override
    public void onProgressChanged(int section, float time, boolean empty, boolean forceCameraInit) {
        super.onProgressChanged(section, time, empty, forceCameraInit);
        // The time is divided by 10 and truncated, and only values below 10 get a leading zero;
        // e.g. time 57 gives 5 and shows "00:05", time 230 gives 23 and shows "00:23".
        int progress = (int) (time / 10);
        if (progress < 10) {
            recordActivity.timeView.setText("00:0" + progress);
        } else {
            recordActivity.timeView.setText("00:" + progress);
        }
    }
}
