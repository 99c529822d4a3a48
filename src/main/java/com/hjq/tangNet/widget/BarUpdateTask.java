/*
 * A Runnable that, when run, asks the held progress bar to update its primary progress first and
 * then its secondary progress.
 */
package com.hjq.tangNet.widget;

class BarUpdateTask implements Runnable{
    final BaseRoundCornerProgressBar mBar;
    BarUpdateTask(BaseRoundCornerProgressBar bar) {
        mBar = bar;
    }
    @Override
    public void run() {
        // Update progress
        mBar.updateProgress();
        mBar.updateSecondaryProgress();
    }
}
