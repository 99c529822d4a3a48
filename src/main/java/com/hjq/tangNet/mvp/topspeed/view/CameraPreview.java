/*
 * Hosts the camera preview surface and drives a QR scan session. Construction creates the
 * CameraManager, sets zoom and registers a frame request with a reader limited to QR formats.
 * startPreview waits for the surface, then opens the camera on the worker thread via
 * openCameraTask. On success, initTask runs on the main thread, sizes the surface to the preview
 * aspect and reports the measured size to the listener. setScanCallback forwards decode results to
 * the listener, and release cancels queued tasks and posts teardown to the worker thread.
 */
package com.hjq.tangNet.mvp.topspeed.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.widget.RelativeLayout;

import app.handler.ThreadHandlers;

import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.hjq.tangNet.mvp.topspeed.decode.BarcodeFormats;
import com.hjq.tangNet.mvp.topspeed.decode.ScanResult;
import com.hjq.tangNet.mvp.topspeed.decoder.BitmapDecodeTask;
import com.hjq.tangNet.mvp.topspeed.preview.CameraManager;
import com.hjq.tangNet.mvp.topspeed.util.CameraFlash;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码扫描
 */
public class CameraPreview extends RelativeLayout implements QrCameraView, SurfaceHolder.Callback {

    private final FitTextureView previewView;//显示相机图像的view

    private boolean surfaceReady = false;

    private QrScanCallback previewListener;
    /**
     * qrCropRect is in preview-size coordinates, while qrCropRectSource keeps the view-coordinate
     * rectangle it was computed from.
     */
    private Rect qrCropRect;
    private Rect qrCropRectSource;//framingRect设置的值

    /**
     * Stored and returned as given, with no conversion to preview coordinates.
     */
    private Rect takePhotoCropRect;


    CameraManager cameraManager;

    private BitmapDecodeTask decodeTask;
    private Camera.CameraInfo cameraInfo;


    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.previewView = new FitTextureView(context, attrs);
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, leaving the height to
        // FitTextureView's own measuring.
        this.addView(previewView, -1, -2);
        initCamera();
    }

    private Map<DecodeHintType, Object> getHints() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, BarcodeFormats.getQrCodeFormats());
        return hints;
    }

    private MultiFormatReader getZingScanner() {
        MultiFormatReader zingScanner = new MultiFormatReader();
        zingScanner.setHints(getHints());
        return zingScanner;
    }

    private void initCamera() {
        cameraManager = CameraManager.create();
        cameraManager.initialize(getContext());
        cameraManager.setZoom(5);
        cameraManager.requestPreviewFrame(getZingScanner(), this);
    }

    /**
     * Removes queued open and init tasks, cancels any bitmap decode and drops the listener so no
     * later callbacks reach it; teardown is posted to the worker thread so it runs after camera
     * work already queued there.
     */
    public void release() {
        if (openCameraTask != null) {
            ThreadHandlers.getWorkerHandler().removeCallbacks(openCameraTask);
        }
        if (initTask != null) {
            ThreadHandlers.getMainHandler().removeCallbacks(initTask);
        }
        if (decodeTask != null) {
            decodeTask.cancelDecoding();
            decodeTask = null;
        }
        previewListener = null;
        ThreadHandlers.getWorkerHandler().post(new ReleaseTask(this));
    }


    /**
     * A single reusable instance; openPreview sets its holder before each post, so a run uses the
     * most recently set holder.
     */
    private OpenCameraTask openCameraTask = new OpenCameraTask();

    class OpenCameraTask implements Runnable {

        SurfaceHolder holder;

        public void setHolder(SurfaceHolder holder) {
            this.holder = holder;
        }

        @Override
        public void run() {
            try {
                // Runs on the worker thread; an exception from opening, previewing or focusing is
                // reported through openCameraError on this same thread, not the main thread.
                cameraManager.open(holder, false);
                cameraManager.startPreview();
                cameraManager.startAutoFocus(new Rect());
                ThreadHandlers.getMainHandler().post(initTask);
            } catch (Exception e) {
                // Reads the listener into a local so release nulling the field between the check
                // and the call cannot cause a null dereference.
                QrScanCallback listener = previewListener;
                if (listener != null) {
                    listener.openCameraError();
                }
            }
        }
    }

    public void startPreview() {
        // With the surface already created the camera opens at once; otherwise surfaceCreated
        // opens it once the surface exists.
        if (surfaceReady) {
            openPreview(previewView.getHolder());
        } else {
            previewView.getHolder().addCallback(this);
        }
    }

    public void stopPreview() {
        // Autofocus is cancelled on the calling thread, while stopping the preview and closing the
        // driver happen on the worker thread.
        cameraManager.cancelAutoFocus();
        ThreadHandlers.getWorkerHandler().post(() -> {
            if (cameraManager != null) {
                cameraManager.stopPreview();
                cameraManager.closeDriver();
            }
        });

    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public Rect getQrCropRect() {
        return qrCropRect;
    }

    @Override
    public Rect getTakePhotoCropRect() {
        return takePhotoCropRect;
    }


    /**
     *
     * 打开手电筒
     *
     */
    public boolean turnOnFlashlight() {
        if(cameraManager == null){
            return false;
        }
        // If the manager has no camera yet, setFlashlight returns false.
        return CameraFlash.setFlashlight(cameraManager.getCamera(), true);
    }

    public void setPreviewListener(QrScanCallback listener) {
        this.previewListener = listener;
    }

    public void setQrCropRect(Rect rect) {
        this.qrCropRectSource = rect;
        // The conversion uses the current preview and view sizes, so calling this before layout or
        // before the camera opens yields default-based or fallback values.
        this.qrCropRect = toPreviewRect(rect);
    }

    public void setTakePhotoCropRect(Rect takePhotoCropRect) {
        this.takePhotoCropRect = takePhotoCropRect;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag stops a repeated surfaceCreated from opening the camera twice; surfaceDestroyed
        // clears it so the next surface reopens.
        if (!this.surfaceReady) {
            this.surfaceReady = true;
            openPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.surfaceReady = false;
    }


    InitPreviewTask initTask = new InitPreviewTask();

    class InitPreviewTask implements Runnable {

        @Override
        public void run() {
            if (cameraManager != null) {
                Camera.Size size = cameraManager.getPreviewSize();
                // This layout's measured height becomes the surface's minimum height.
                previewView.setPreviewSize(size, getMeasuredHeight());
                // Posting to the preview view reads its size only after the relayout requested by
                // setPreviewSize has had a chance to run.
                previewView.post(() -> {
                    if (previewListener != null) {
                        int measuredWidth = previewView.getMeasuredWidth();
                        int measuredHeight = previewView.getMeasuredHeight();
                        previewListener.initSuccess(measuredWidth, measuredHeight);
                    }
                });
            }
        }
    }

    private void openPreview(SurfaceHolder holder) {
        if (holder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }

        if (cameraManager == null) {
            initCamera();
        }
        openCameraTask.setHolder(holder);
        ThreadHandlers.getWorkerHandler().post(openCameraTask);

    }


    public void setZoom(int zoom) {
        if (cameraManager != null) {
            cameraManager.startPreviewCallbacks(zoom);
        }
    }

    public boolean isPreviewing() {
        if (cameraManager != null) {
            return cameraManager.isOpen();
        }
        return false;
    }

    /**
     * 关闭手电筒
     */
    public void turnOffFlashlight() {
        if(cameraManager == null){
            return;
        }
        CameraFlash.setFlashlight(cameraManager.getCamera(), false);
    }

    /**
     * 停止解码
     * @param reason
     */
    public void stopDecoding(int reason){
        if(cameraManager!=null){
            cameraManager.stopPreviewCallbacks(reason);
        }
    }

    /**
     * 将视图坐标中的矩形换算到相机预览尺寸的坐标中
     */
    public Rect toPreviewRect(Rect rect) {
        // Portrait defaults used when there is no manager or preview size; exceptions while
        // querying are ignored.
        int previewWidth = 720;
        int previewHeight = 1280;
        try {
            if (cameraManager != null) {
                Camera.Size size = cameraManager.getPreviewSize();
                if (size != null) {
                    // Landscape sizes are swapped so width is the short side, e.g. 1920x1080 gives
                    // previewWidth 1080 and previewHeight 1920.
                    if (size.width > size.height) {
                        previewWidth = size.height;
                        previewHeight = size.width;
                    } else {
                        previewWidth = size.width;
                        previewHeight = size.height;
                    }
                }
            }
        } catch (Exception e) {
        }
        Rect result;
        try {
            int left = rect.left;
            int top = rect.top;
            int width = rect.width();
            int height = rect.height();
            int viewWidth = getWidth();
            int viewHeight = getMeasuredHeight();
            // Each axis is scaled by preview size over view size. Example: view 1080x2160, preview
            // 1080x1920, rect at 270,540 of size 540x540 gives Rect(270, 480, 810, 960).
            int previewLeft = left * previewWidth / viewWidth;
            int previewTop = top * previewHeight / viewHeight;
            int scaledWidth = width * previewWidth / viewWidth;
            int scaledHeight = height * previewHeight / viewHeight;
            result = new Rect(previewLeft, previewTop, scaledWidth + previewLeft, scaledHeight + previewTop);
        } catch (Exception e) {
            // A null rect, or a zero view width or height making the division fail, falls back to
            // the whole view bounds in view coordinates.
            result = new Rect(0, 0, getWidth(), getHeight());
        }
        return result;
    }

    @Override
    public int getCameraOrientation() {
        // Uses the manager when present; otherwise the info for camera 0 is read once and cached.
        if(cameraManager!=null){
            return cameraManager.getOrientation();
        }
        if(cameraInfo == null){
            cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(0, cameraInfo);
        }
        return cameraInfo.orientation;
    }

    @Override
    public void setScanCallback(ScanResult rawResult) {
        if (previewListener != null) {
            previewListener.QRDecode(rawResult);
        }
    }

    @Override
    public void startDecoding(int orientation) {
        if(cameraManager!=null){
            cameraManager.startPreviewCallbacks(orientation);
        }
    }

    /**
     * 解码扫描图片中的二维码
     * @param bitmap
     */
    public void decodeImage(Bitmap bitmap) {
        // A new bitmap is ignored while an earlier decode is pending or running; finished or
        // cancelled tasks are replaced.
        if(decodeTask!=null&&(decodeTask.getStatus()== AsyncTask.Status.PENDING
            ||decodeTask.getStatus()== AsyncTask.Status.RUNNING)){
            return;
        }
        decodeTask = new BitmapDecodeTask(bitmap,this).startDecoding();
    }

}
