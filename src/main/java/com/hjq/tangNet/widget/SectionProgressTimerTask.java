/*
 * A java.util.TimerTask whose every run posts a SectionProgressPostTask through bar.post, so
 * onTimerTick is not called directly on the timer's thread.
 */
package com.hjq.tangNet.widget;

import java.util.TimerTask;

class SectionProgressTimerTask extends TimerTask {
    final SectionProgressBar bar;

    SectionProgressTimerTask(SectionProgressBar bar) {
        super();
        this.bar = bar;
    }

    @Override
    public void run() {
        this.bar.post(new SectionProgressPostTask(this));
    }
}
