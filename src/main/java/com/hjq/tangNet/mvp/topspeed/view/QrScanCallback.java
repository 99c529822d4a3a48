/*
 * Callback contract that reports camera setup with the crop size, camera open failure and decoded
 * QR results.
 */
package com.hjq.tangNet.mvp.topspeed.view;

import com.hjq.tangNet.mvp.topspeed.decode.ScanResult;

public interface QrScanCallback {
    void initSuccess(int mCropWidth,int mCropHeight);
    void openCameraError();
    void QRDecode(ScanResult result);

}
