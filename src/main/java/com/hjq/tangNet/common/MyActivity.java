/*
 * Base activity that wires up shared page parts once the layout exists. initLayout binds
 * ButterKnife, finds the first TitleBar under the content view and makes this activity its
 * listener, applies the status bar settings and registers with EventBus when the class has
 * subscriber methods. Later calls use that state: setTitle and setRightTitle write to the found
 * bar, a tap on its left side goes to onBackPressed, and showLoading and showComplete drive one
 * shared wait dialog. onDestroy dismisses that dialog and undoes the EventBus and ButterKnife
 * hookups.
 */
package com.hjq.tangNet.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.tangNet.ui.dialog.WaitDialog;
import com.hjq.toast.ToastUtils;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.welbeno.tangNet.R;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 *    desc   : 项目中的 Activity 基类：标题栏、状态栏、ButterKnife、EventBus 和加载框
 */
public abstract class MyActivity extends BaseActivity implements OnTitleBarListener {

    /** 标题栏对象 */
    protected TitleBar mTitleBar;
    /** 状态栏沉浸 */
    private ImmersionBar mImmersionBar;
    /** ButterKnife 注解 */
    private Unbinder mButterKnife;
    private WaitDialog.Builder mLoading;

    @Override
    protected void initLayout() {
        super.initLayout();
        // Without a layout there is nothing to bind or search, so mTitleBar stays null and the
        // title methods do nothing.
        if (getLayoutId() > 0) {
            mButterKnife = ButterKnife.bind(this);
            mTitleBar = findTitleBar(getContentView());
            if (mTitleBar != null) {
                mTitleBar.setOnTitleBarListener(this);
            }
        }
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
        }
        // 订阅者在 initView 之前注册，粘性事件到达时视图已经绑定
        if (EventBusHelper.hasSubscriber(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private static TitleBar findTitleBar(ViewGroup group) {
        // The search is depth-first in child order, so the first TitleBar found wins, even one
        // nested in a container ahead of later siblings.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof TitleBar) {
                return (TitleBar) view;
            } else if (view instanceof ViewGroup) {
                TitleBar titleBar = findTitleBar((ViewGroup) view);
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }

    /**
     * 是否使用沉浸式状态栏
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * 状态栏字体深色模式
     */
    public boolean statusBarDarkFont() {
        return true;
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected ImmersionBar statusBarConfig() {
        return ImmersionBar.with(this).statusBarDarkFont(statusBarDarkFont());
    }

    /**
     * 获取状态栏沉浸的配置对象
     */
    public ImmersionBar getStatusBarConfig() {
        // Built once from the overridable statusBarConfig and cached, so later changes through the
        // returned object act on the same instance.
        if (mImmersionBar == null) {
            mImmersionBar = statusBarConfig();
        }
        return mImmersionBar;
    }

    @Override
    public MyActivity getActivity() {
        return this;
    }

    /**
     * 把 UIKit 的页面加到它的容器里（同类页面已加过则返回已有的那个）
     */
    public TFragment addFragment(TFragment fragment) {
        // The tag joins the class name and the container id, so a second fragment of the same
        // class for the same container returns the one already added instead of stacking another.
        String tag = fragment.getClass().getName() + fragment.getContainerId();
        Fragment added = getSupportFragmentManager().findFragmentByTag(tag);
        if (added instanceof TFragment) {
            return (TFragment) added;
        }
        // Committing with state loss allowed lets this run after the state is saved, at the cost
        // of losing the transaction if the activity is then restored.
        getSupportFragmentManager().beginTransaction().add(fragment.getContainerId(), fragment, tag).commitAllowingStateLoss();
        return fragment;
    }

    public ViewGroup getContentView() {
        return findViewById(android.R.id.content);
    }

    /**
     * 设置标题栏的标题
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }

    public void setRightTitle(String title) {
        if (mTitleBar != null) {
            mTitleBar.setRightTitle(title);
        }
    }

    @Override
    public void onLeftClick(View v) {
        onBackPressed();
    }

    @Override
    public void onTitleClick(View v) {}

    @Override
    public void onRightClick(View v) {}

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(@StringRes int id) {
        ToastUtils.show(getString(id));
    }

    public void closeKeyBoard() {
        View view = getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to give the keyboard manager, so nothing
        // happens.
        if (view != null && manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 显示加载中 */
    public void showLoading() {
        if (mLoading == null) {
            // The builder is made once and reused, so repeated calls show the same dialog rather
            // than stacking new ones; a finishing activity gets no dialog.
            mLoading = new WaitDialog.Builder(this).setMessage(getString(R.string.common_loading));
        }
        if (!isFinishing()) {
            mLoading.show();
        }
    }

    /** 显示加载完成 */
    public void showComplete() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    /** 显示空提示 */
    public void showEmpty() {
        showComplete();
    }

    /** 显示错误提示 */
    public void showError() {
        showComplete();
    }

    @Override
    protected void onDestroy() {
        // The wait dialog is dismissed first so it is not left on a window that is going away.
        showComplete();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mButterKnife != null) {
            mButterKnife.unbind();
        }
        super.onDestroy();
    }
}
