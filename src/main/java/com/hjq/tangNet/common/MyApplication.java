package com.hjq.tangNet.common;

import android.app.Application;
import android.widget.ProgressBar;

import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.toast.ToastUtils;
import com.netease.nim.uikit.UikitApplication;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;

import app.image.ImageRequest;

import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

import org.litepal.LitePal;

/**
 *    desc   : 项目中的 Application：启动时完成各个模块的初始化
 */
public final class MyApplication extends Application {

    private static MyApplication sInstance;

    static {
        // SmartRefreshLayout 2.x has no built-in header and footer (1.x had): without them autoRefresh never refreshes
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new RefreshHeaderWrapper(new ProgressBar(context)));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new RefreshFooterWrapper(new ProgressBar(context)));
    }

    public static MyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        SPUtils.init(this);
        ToastUtils.init(this);
        ImageRequest.init(this);
        LitePal.initialize(this);
        // 云信 SDK 与 UIKit，通知点开后回到首页
        UikitApplication.init(this, HomeActivity.class, null, () -> { });
    }
}
