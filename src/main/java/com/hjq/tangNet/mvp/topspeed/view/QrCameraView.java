package com.hjq.tangNet.mvp.topspeed.view;

import android.graphics.Rect;

import com.hjq.tangNet.mvp.topspeed.decode.ScanResult;
import com.hjq.tangNet.mvp.topspeed.preview.CameraManager;

/**
 * Camera view contract: orientation, decoding, camera manager access, and crop rectangles for
 * scanning and for photos.
 */
public interface QrCameraView {
    int getCameraOrientation();
    void startDecoding(int orientation);
    void setScanCallback(ScanResult result);
    CameraManager getCameraManager();
    Rect getQrCropRect();
    Rect getTakePhotoCropRect();
}
