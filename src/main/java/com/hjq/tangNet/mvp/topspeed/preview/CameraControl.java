package com.hjq.tangNet.mvp.topspeed.preview;

import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.zxing.MultiFormatReader;
import com.hjq.tangNet.mvp.topspeed.view.QrCameraView;

import java.io.IOException;

/**
 * 通用相机管理
 */
public interface CameraControl {


    /**
     * 获得预览大小
     */
    Camera.Size getPreviewSize();

    /**
     * 获取相机大小
     */
    Point getCameraResolution();

    /**
     * 开启相机预览
     */
    void startPreview();

    /**
     * 停止相机预览
     */
    void stopPreview();

    /**
     * 开启解码模式，参考startPreviewCallbacks方法
     */
    void startDecodeMode(int orientation);

    /**
     * 打开相机，参考openDriver(callbackRequestFrame)
     */
    void open(SurfaceHolder holder, boolean callbackRequestFrame) throws IOException;

    /**
     * 设置预览回调的解码Reader和结果视图
     */
    void requestPreviewFrame(MultiFormatReader reader, QrCameraView resultView);

    /**
     * 关闭相机硬件
     */
    void closeDriver();


    /**
     * 设置焦距
     */
    void setZoom(int zoom);

}
