package com.hjq.tangNet.mvp.topspeed.preview;

import android.content.Context;
import android.graphics.Rect;

/**
 * 对焦管理接口
 */
public interface FocusControl {

    /**
     * 开始自动对焦
     */
    void startAutoFocus(Rect sensorRect);

    /**
     * 取消自动对焦
     */
    void cancelAutoFocus();

    /**
     * 在哪个点上运行自动对焦
     */
    void focusOnPoint(float x, float y, AutoFocusCallback callback, Context context);
}
