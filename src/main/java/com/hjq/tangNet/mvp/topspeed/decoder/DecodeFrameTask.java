/*
 * Decodes one camera preview frame in the background and reports to a QrCameraView. FrameHandler
 * starts it with a preview buffer, and doInBackground reads the preview size, crop rect and
 * orientation from the view before calling BarcodeDecoder.decodeFrame. On the main thread a result
 * goes to the view, and a null result asks the view to decode again, unless decoding was stopped
 * meanwhile.
 */
package com.hjq.tangNet.mvp.topspeed.decoder;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.AsyncTask;

import com.google.zxing.MultiFormatReader;
import com.hjq.tangNet.mvp.topspeed.decode.ScanResult;
import com.hjq.tangNet.mvp.topspeed.preview.CameraManager;
import com.hjq.tangNet.mvp.topspeed.preview.FrameHandler;
import com.hjq.tangNet.mvp.topspeed.view.QrCameraView;

import java.lang.ref.WeakReference;

public class DecodeFrameTask extends AsyncTask<Void, Void, ScanResult> {
    /**
     * The camera's preview buffer array as passed in, not a copy; onCancelled drops the reference.
     */
    private byte[] frameData;
    private final WeakReference<QrCameraView> viewRef;
    /**
     * Shared MultiFormatReader, reset by decodeFrame after each use.
     */
    private MultiFormatReader reader;

    public void cancelDecoding() {//取消扫码识别解码
        if (getStatus() != AsyncTask.Status.FINISHED) {//如果已经解码结束了，就没有必要在取消掉
            this.cancel(true);//取消
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (viewRef != null) {
            viewRef.clear();
        }
        frameData = null;
    }

    public DecodeFrameTask(MultiFormatReader reader, QrCameraView view, byte[] frameData) {
        this.reader = reader;
        viewRef = new WeakReference<>(view);
        this.frameData = frameData;
    }

    public DecodeFrameTask startDecoding() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);//启动线程，作为二维码识别解析
        return this;
    }

    @Override
    protected ScanResult doInBackground(Void... params) {
        // Any missing piece (view, camera manager, preview size) ends the task with null, which
        // onPostExecute turns into a new decode request.
        if (viewRef == null) {
            return null;
        }
        QrCameraView view = viewRef.get();
        if (view == null) {
            return null;
        }
        /** 相机管理者 */
        CameraManager cameraManager = view.getCameraManager();
        if (cameraManager == null) {
            return null;
        }
        /** 相机Size */
        Camera.Size size = cameraManager.getPreviewSize();
        if (size == null) {
            return null;
        }
        /** 区域解析 */
        Rect rect = view.getQrCropRect();//中间带框二维码解析区域返回
        // The rotation comes from view.getCameraOrientation(). buildLuminanceSource rotates the
        // crop only for 90 or 270.
        return BarcodeDecoder.getInstance().decodeFrame(rect, view.getCameraOrientation(), frameData, size.width, size.height, reader);
    }

    @Override
    protected void onPostExecute(ScanResult scanResult) {
        super.onPostExecute(scanResult);
        QrCameraView view = viewRef.get();
        if (view == null) {
            return;
        }
        // decodeEnabled is static and may have been turned off by stopDecoding while this task
        // ran, so a late result is dropped.
        if (!FrameHandler.decodeEnabled) {//未开启扫码
            return;
        }
        if (scanResult != null) {
            view.setScanCallback(scanResult);//回调解码结果
        } else {
            // 2 is the value FrameHandler.onPreviewFrame requires of its orientation field before
            // it starts a new task.
            view.startDecoding(2);
        }
    }
}
