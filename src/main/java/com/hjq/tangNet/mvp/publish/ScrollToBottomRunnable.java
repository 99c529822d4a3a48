/*
 * Posted by NewAddItemClickListener; when it runs, after the new entry was added, it calls
 * fullScroll(130) on NewPublishActivity's scroll view.
 */
package com.hjq.tangNet.mvp.publish;

class ScrollToBottomRunnable implements Runnable {
    final NewAddItemClickListener parent;

    ScrollToBottomRunnable(NewAddItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.scrollView.fullScroll(130);
    }
}
