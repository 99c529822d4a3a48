package com.hjq.tangNet.mvp.topspeed.decoder;

import android.graphics.Rect;

import com.google.zxing.MultiFormatReader;
import com.hjq.tangNet.mvp.topspeed.decode.ScanResult;

/**
 * BarcodeDecoder, the implementation here, returns null when nothing decodes and resets the passed
 * reader after every frame.
 */
public interface FrameDecoder {//帧解码
    /***
     * @param frameRect        预览区域
     * @param rotation         旋转角度
     * @param frameData        图像数据
     * @param previewWidth     图像宽度
     * @param previewHeight    图像高度
     * @return 返回识别后的扫码结果
     */
    ScanResult decodeFrame(Rect frameRect, int rotation, byte[] frameData, int previewWidth, int previewHeight, MultiFormatReader reader);
}
