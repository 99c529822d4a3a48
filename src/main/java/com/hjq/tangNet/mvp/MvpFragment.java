/*
 * Fragment counterpart of the MVP activity base: it injects on init before the base initialization
 * and releases on destroy.
 */
package com.hjq.tangNet.mvp;

import com.hjq.tangNet.common.BaseFragment;
import com.hjq.tangNet.mvp.injection.Attachable;
import com.hjq.tangNet.mvp.injection.PluginInjector;

public abstract class MvpFragment extends BaseFragment implements MvpView {
    private Attachable presenter;

    protected Attachable createPresenter() {
        return new PluginInjector(this);
    }

    @Override
    protected void initFragment() {
        presenter = createPresenter();
        presenter.inject();
        super.initFragment();
    }

    @Override
    public void onDestroy() {
        // The null check skips release when initFragment never ran.
        if (presenter != null) presenter.release();
        super.onDestroy();
    }
}
