/*
 * A Runnable holding a LoopView.RefreshHandler; running it calls refresh() on that handler's
 * LoopView.
 */
package com.hjq.tangNet.widget;

class LoopViewRefreshTask implements Runnable {
    final LoopView.RefreshHandler mHandler;

    LoopViewRefreshTask(LoopView.RefreshHandler loopViewRefreshHandler) {
        this.mHandler = loopViewRefreshHandler;
    }

    @Override
    public void run() {
        this.mHandler.loopView.refresh();
    }
}
