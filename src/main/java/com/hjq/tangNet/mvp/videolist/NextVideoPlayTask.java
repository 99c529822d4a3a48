/*
 * Runnable posted by NextVideoObserver after an initial load, so page 0 starts once the pager has
 * taken the new pages.
 */
package com.hjq.tangNet.mvp.videolist;

class NextVideoPlayTask implements Runnable {

    final NextVideoObserver observer;

    NextVideoPlayTask(NextVideoObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        observer.activity.playVideoAt(0);
    }
}
