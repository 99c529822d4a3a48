/*
 * A Runnable that, when run, posts a new LoopView.NotifyTask to the handler's LoopView after 200
 * ms, but only if that view has a non-null listener.
 */
package com.hjq.tangNet.widget;

class LoopViewDelayedTask implements Runnable {
    final LoopView.DelayedHandler mHandler;

    LoopViewDelayedTask(LoopView.DelayedHandler loopViewRefreshHandler) {
        this.mHandler = loopViewRefreshHandler;
    }

    @Override
    public void run() {
        if (this.mHandler.loopView.listener != null) {
            this.mHandler.loopView.postDelayed(this.mHandler.loopView.new NotifyTask(), 200);
        }

    }
}
