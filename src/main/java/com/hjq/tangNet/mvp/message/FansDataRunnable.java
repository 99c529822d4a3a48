/*
 * Calls FansFragment.getPostData when run. It is posted to the main handler so the WebView is used
 * on the main thread.
 */
package com.hjq.tangNet.mvp.message;

class FansDataRunnable implements Runnable {
    final FansFragment fragment;

    FansDataRunnable(FansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getPostData();
    }
}
