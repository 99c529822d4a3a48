/*
 * A Runnable that, when run, sets the pager's scroll state to 0 and then calls completeScroll() on
 * it.
 */
package com.hjq.tangNet.widget;

class VerticalScrollResetTask implements Runnable {
    final VerticalViewPager pager;

    VerticalScrollResetTask(VerticalViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.setScrollState(0);
        pager.completeScroll();
    }
}
