/*
 * Posted by AddItemClickListener; when it runs, it calls fullScroll(130) on PublishActivity's
 * scroll view, after the new entry was added.
 */
package com.hjq.tangNet.mvp.publish;

class ScrollRunnable implements Runnable {
    final AddItemClickListener parent;

    ScrollRunnable(AddItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.scrollView.fullScroll(130);
    }
}
