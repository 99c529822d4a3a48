/*
 * Runnable posted by VideoListObserver, so page 0 plays once the pager has taken the newly added
 * videos.
 */
package com.hjq.tangNet.mvp.videolist;

class VideoListPlayTask implements Runnable {

    final VideoListObserver observer;

    VideoListPlayTask(VideoListObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        observer.activity.playVideoAt(0);
    }
}
