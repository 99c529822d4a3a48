/*
 * Activity base for MVP views that creates an injector on init, injects before the base
 * initialization, and releases it in onDestroy. The MvpView callbacks map onto the base activity's
 * loading, empty, error and complete states, and the activity serves as its own Context.
 */
package com.hjq.tangNet.mvp;

import android.content.Context;

import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.injection.Attachable;
import com.hjq.tangNet.mvp.injection.PluginInjector;

public abstract class MvpActivity extends MyActivity implements MvpView {

    private Attachable presenter;

    /**
     * 创建注入器
     */
    protected Attachable createPresenter() {
        return new PluginInjector(this);
    }

    @Override
    public void initActivity() {
        // 注意：这里创建出来的是PluginInjector对象，并不是我们的presenter类
        presenter = createPresenter();
        // Injection runs before super.initActivity() so code reached from there can use injected
        // fields.
        presenter.inject();
        super.initActivity();
    }

    @Override
    public void onComplete() {
        showComplete();
    }

    @Override
    protected void onDestroy() {
        presenter.release();
        super.onDestroy();
    }

    @Override
    public void onEmpty() {
        showEmpty();
    }

    @Override
    public void onError() {
        showError();
    }

    @Override
    public void onLoading() {
        showLoading();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
