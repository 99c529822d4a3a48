/*
 * Callback run once during main-process UIKit setup, after the location provider is set.
 */
package com.netease.nim;

public interface InitListener {

    void init();
}
