package com.hjq.tangNet.common;

import android.app.Application;

import com.hjq.toast.ToastUtils;

import app.image.ImageRequest;
import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

/**
 *    desc   : 项目中的 Application：启动时完成各个模块的初始化
 */
public final class MyApplication extends Application {

    private static MyApplication sInstance;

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
    }
}
