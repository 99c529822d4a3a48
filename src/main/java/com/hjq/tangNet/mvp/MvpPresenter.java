/*
 * Base presenter that hands out a dynamic proxy of its view instead of the view itself. Each call
 * on the proxy passes through invoke and reaches the real view only while attached. attach stores
 * the view, builds the proxy, then creates and injects a module injector. detach clears the view
 * and releases that injector, so attach must come first.
 */
package com.hjq.tangNet.mvp;

import android.content.Context;

import androidx.annotation.StringRes;

import com.hjq.toast.ToastUtils;

import com.hjq.tangNet.mvp.injection.Injectable;
import com.hjq.tangNet.mvp.injection.ModuleInjector;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public abstract class MvpPresenter<V extends MvpView> implements InvocationHandler {
    private V view;
    /**
     * V的动态代理类，可以防止调用者忘记做非空判断
     */
    private V proxyView;
    private Injectable proxyPresenter;

    /**
     * 获取一个ProxyPresenter
     * 在inject之前调用
     */
    protected Injectable createProxyPresenter() {
        return new ModuleInjector(this);
    }

    /**
     * 解绑 View
     */
    public void detach() {
        view = null;
        proxyPresenter.release();
    }

    /**
     * 获取绑定 View 的 Context
     */
    public Context getContext() {
        return getView().getContext();
    }

    /**
     * 获取绑定的View
     */
    public V getView() {
        return proxyView;
    }

    /**
     * 是否已绑定了View
     */
    public boolean isAttached() {
        return proxyView != null && view != null;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object result = null;
        if (isAttached()) {
            // Detached calls return null, so getContext yields null after detach.
            result = method.invoke(view, args);
        }
        return result;
    }

    /**
     * 绑定 View
     */
    public void attach(V mvpView) {
        this.view = mvpView;
        // getInterfaces lists only the interfaces the concrete view class declares itself, so V
        // must be among them for this cast and for calls to work.
        this.proxyView = (V) Proxy.newProxyInstance(mvpView.getClass().getClassLoader(), mvpView.getClass().getInterfaces(), this);
        this.proxyPresenter = createProxyPresenter();
        // Injection comes after the view and proxy are set, so injected modules can already reach
        // getView.
        proxyPresenter.inject();

    }

    public void showToastText(CharSequence object) {
        ToastUtils.show(object);
    }

    public void showToastRes(@StringRes int stringId) {
        ToastUtils.show(stringId);
    }

    public void showMessage(Object object) {
        ToastUtils.show(object);
    }
}
