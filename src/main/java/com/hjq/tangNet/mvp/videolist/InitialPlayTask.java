/*
 * Runnable posted by VideoListDialogObserver to the pager, so page 0 plays once the pager has
 * handled the new pages.
 */
package com.hjq.tangNet.mvp.videolist;

class InitialPlayTask implements Runnable {

    final VideoListDialogObserver observer;

    InitialPlayTask(VideoListDialogObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        observer.activity.playVideoAt(0);
    }
}
