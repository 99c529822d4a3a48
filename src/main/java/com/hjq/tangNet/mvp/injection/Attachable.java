/*
 * Two-step lifecycle: inject sets up and release tears down; PluginInjector implements it.
 */
package com.hjq.tangNet.mvp.injection;

public interface Attachable {

    void inject();

    void release();
}
