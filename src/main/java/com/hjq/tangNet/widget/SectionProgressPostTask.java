/*
 * A Runnable that, when run, calls onTimerTick() on the bar held by the given
 * SectionProgressTimerTask.
 */
package com.hjq.tangNet.widget;

class SectionProgressPostTask implements Runnable {
    final SectionProgressTimerTask task;

    SectionProgressPostTask(SectionProgressTimerTask timerTask) {
        this.task = timerTask;
    }

    @Override
    public void run() {
        this.task.bar.onTimerTick();
    }
}
