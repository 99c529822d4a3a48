/*
 * Runnable posted by FilterDialog that scrolls its filter list to the first position, reading
 * layoutManager when it runs.
 */
package com.hjq.tangNet.mvp.editor.dialog;

class ScrollToPositionTask implements Runnable {

    final FilterDialog owner;

    ScrollToPositionTask(FilterDialog filterDialog) {
        owner = filterDialog;
    }

    @Override
    public void run() {
        owner.layoutManager.scrollToPosition(0);
    }
}
