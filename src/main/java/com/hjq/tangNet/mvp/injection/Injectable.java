/*
 * Two-step lifecycle: inject sets up and release tears down; ModuleInjector implements it.
 */
package com.hjq.tangNet.mvp.injection;

public interface Injectable {

    void inject();

    void release();
}
