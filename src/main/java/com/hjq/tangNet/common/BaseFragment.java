/*
 * Gives each fragment one cached root view, one ButterKnife binding and a one-time setup that
 * waits until the fragment is first shown. onCreateView inflates getLayoutId once and reuses that
 * view when the fragment's view is recreated. onViewCreated, onResume and onHiddenChanged all call
 * lazyInit, which sets mInitialized, registers with EventBus when the class has subscriber
 * methods, and runs initView then initData. onVisible and onHidden follow both the hidden state
 * and resume or pause.
 */
package com.hjq.tangNet.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.toast.ToastUtils;
import com.trello.rxlifecycle3.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 *    desc   : 项目中的 Fragment 基类
 */
public abstract class BaseFragment<A extends MyActivity> extends RxFragment {

    private View mRootView;
    private Unbinder mButterKnife;
    private boolean mInitialized;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of zero or less means no view, so the method returns null.
        if (mRootView == null && getLayoutId() > 0) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        }
        ViewGroup parent = mRootView == null ? null : (ViewGroup) mRootView.getParent();
        if (parent != null) {
            // A reused root may still sit in the old container; a view cannot have two parents, so
            // it is detached first.
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens once, matching the single cached root, and is undone only in onDestroy.
        if (mButterKnife == null) {
            mButterKnife = ButterKnife.bind(this, view);
        }
        // 隐藏的页面等到第一次可见时再初始化，除非它要求立即初始化
        if (initFirst() || !isHidden()) {
            lazyInit();
        }
    }

    private void lazyInit() {
        // The flag lets setup run at most once, and a null root (no layout) keeps it from running
        // at all.
        if (!mInitialized && mRootView != null) {
            mInitialized = true;
            if (EventBusHelper.hasSubscriber(getClass()) && !EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            initFragment();
        }
    }

    protected void initFragment() {
        initView();
        initData();
    }

    /**
     * 是否在创建时立即初始化（否则在第一次可见时）
     */
    protected boolean initFirst() {
        return false;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 获取绑定的 Activity
     */
    @SuppressWarnings("unchecked")
    public A getAttachActivity() {
        return (A) getActivity();
    }

    public <V extends View> V findViewById(@IdRes int id) {
        // Needs the root view, so this works only after onCreateView has produced one.
        return mRootView.findViewById(id);
    }

    /**
     * 是否在 Fragment 使用沉浸式
     */
    public boolean isStatusBarEnabled() {
        return false;
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    /** Fragment 可见 */
    protected void onVisible() {}

    /** Fragment 不可见 */
    protected void onHidden() {}

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHidden();
        } else {
            lazyInit();
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            lazyInit();
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a visible fragment reports hidden on pause, so onHidden does not fire twice for one
        // that was already hidden.
        if (!isHidden()) {
            onHidden();
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mButterKnife != null) {
            mButterKnife.unbind();
        }
        super.onDestroy();
    }
}
