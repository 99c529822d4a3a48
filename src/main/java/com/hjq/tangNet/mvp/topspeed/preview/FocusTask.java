/*
 * Runnable that calls startFocus on the given FocusManager, letting a focus start run from a
 * handler or thread.
 */
package com.hjq.tangNet.mvp.topspeed.preview;

 class FocusTask implements Runnable {
    final FocusManager focusManager;

    FocusTask(FocusManager focusManager) {
        this.focusManager = focusManager;
    }

    @Override
    public void run() {
        focusManager.startFocus();
    }
}
