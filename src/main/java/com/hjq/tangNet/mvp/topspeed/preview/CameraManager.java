/*
 * Owns the opened camera and drives preview, focus and the frame buffers fed to FrameHandler. The
 * expected order is initialize, then open, which opens the device once, applies the configuration
 * and sets the preview surface. After that come requestPreviewFrame to hand the reader and view to
 * FrameHandler, startPreview, and then startDecodeMode, which queues preview buffers only while
 * previewing. stopPreviewCallbacks, stopPreview and closeDriver undo these steps. Most methods are
 * synchronized on the instance, and the buffer map is shared with FrameHandler so both look frames
 * up by the same array objects.
 */
package com.hjq.tangNet.mvp.topspeed.preview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import app.util.DisplayUtil;
import com.google.zxing.MultiFormatReader;
import com.hjq.tangNet.mvp.topspeed.camera.open.CameraOpener;
import com.hjq.tangNet.mvp.topspeed.camera.open.OpenCamera;
import com.hjq.tangNet.mvp.topspeed.util.FocusAreas;
import com.hjq.tangNet.mvp.topspeed.view.QrCameraView;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class CameraManager implements FocusControl, CameraControl {
    private static final String TAG = "CameraManager";
    private Context appContext;//应用上下文
    /**
     * Null until openDriver opens the camera and again after closeDriver; most methods check it
     * before touching the device.
     */
    private volatile OpenCamera cameraHolder;//Camera实体封装
    /**
     * Set on the first openDriver so initFromCameraParameters runs once; closeDriver does not
     * reset it, so a reopen skips that step.
     */
    private volatile boolean initialized;//是否初始化
    private volatile CameraConfigManager configManager;//管理相机配置
    private volatile FrameHandler previewCallback;//相机预览回调，也就是解码器
    /**
     * True between startPreview and stopPreview; enqueueCallbackBuffers refuses to queue buffers
     * while it is false.
     */
    private volatile boolean previewing;//相机是否在预览
    private AutoFocusManager autoFocusManager;//自动对焦
    private int cameraId = 0;//默认打开的摄像头ID
    private int halfWidth;
    private int halfHeight;
    int zoomLevel = 5;
    int counter = 0;

    /**
     * Preallocate buffers for use with the preview, these need to be re-enqueued after every callback.
     * 预先分配预览缓冲区，这些需要在每次回调之后重新排队
     */
    private final Map<byte[], ByteBuffer> callbackBuffers = new IdentityHashMap<>();


    @Override
    public synchronized Point getCameraResolution() {
        // Null before initialize and after clearCallbacks, when configManager is null.
        return configManager == null ? null : configManager.getPictureSize();
    }

    @Override
    public synchronized Camera.Size getPreviewSize() {
        // Exceptions from reading the parameters are swallowed, so callers get null both when no
        // camera is open and when the read fails.
        Camera.Size size = null;
        try {
            if (cameraHolder != null && cameraHolder.getCamera() != null) {
                size = cameraHolder.getCamera().getParameters().getPreviewSize();
            }
        } catch (Exception e) {

        }
        return size;
    }

    public synchronized boolean isOpen() {
        return cameraHolder != null;
    }

    @SuppressLint("InlinedApi")
    private synchronized byte[] allocateBuffer(Resolution previewResolution) {
        // NV21 uses 12 bits per pixel, so a 1280x720 preview needs 11,059,200 bits, which is
        // 1,382,400 bytes, plus one extra byte: 1,382,401. The long product keeps large
        // resolutions from overflowing int before the division.
        long sizeInBits = (long) previewResolution.getWidth() * previewResolution.getHeight() * ImageFormat.getBitsPerPixel(ImageFormat.NV21);
        // Round up to the nearest byte.
        int bufferSize = (int) Math.ceil(sizeInBits / 8.0) + 1;
        byte[] buffer = new byte[bufferSize];
        ByteBuffer bb = ByteBuffer.wrap(buffer);
        // The wrapped buffer must expose exactly this array, because frames arrive as the raw
        // array and are matched back to their ByteBuffer by identity.
        if (!bb.hasArray() || bb.array() != buffer) {
            throw new IllegalStateException("Failed to create valid buffer for camera source.");
        }
        // Keys are compared by reference (IdentityHashMap), matching the array object the camera
        // hands back in onPreviewFrame.
        this.callbackBuffers.put(buffer, bb);
        return buffer;
    }

    private synchronized void clearCallbackBuffers() {
        if (callbackBuffers.size() == 0) {
            return;
        }
        OpenCamera holder = cameraHolder;
        // The callback is detached only while previewing, and the map is cleared either way; since
        // FrameHandler holds the same map, later frames are skipped as unknown.
        if (holder != null && previewing && holder.getCamera() != null) {
            holder.getCamera().setPreviewCallbackWithBuffer(null);
        }
        callbackBuffers.clear();
    }

    private synchronized void enqueueCallbackBuffers() {
        // A non-empty map means buffers are already queued, so repeat calls allocate nothing.
        if (callbackBuffers.size() != 0) {
            return;
        }
        OpenCamera holder = cameraHolder;
        if (holder == null || !previewing || holder.getCamera() == null) {
            return;
        }
        Camera camera = holder.getCamera();
        if (configManager == null) {
            return;
        }
        // Registers FrameHandler, then queues four buffers so the camera can fill new frames while
        // an earlier one is still held back.
        camera.setPreviewCallbackWithBuffer(previewCallback);
        Resolution previewResolution = configManager.getPreviewResolution();
        camera.addCallbackBuffer(allocateBuffer(previewResolution));
        camera.addCallbackBuffer(allocateBuffer(previewResolution));
        camera.addCallbackBuffer(allocateBuffer(previewResolution));
        camera.addCallbackBuffer(allocateBuffer(previewResolution));
    }

    public synchronized void stopPreviewCallbacks(int reason) {
        if (previewCallback != null) {
            // Turns decoding off before the buffers go, and cancels a running task only when
            // reason equals FrameHandler's value 2.
            previewCallback.stopDecoding(reason);
        }
        clearCallbackBuffers();
    }

    /**
     * Buffers are queued only if preview is already running, so call this after startPreview.
     */
    public synchronized void startPreviewCallbacks(int orientation) {
        if (previewCallback != null) {
            previewCallback.startDecoding(orientation);
        }
        enqueueCallbackBuffers();
    }

    public static CameraManager create() {
        return new CameraManager();
    }

    /**
     * Must run before open: it creates the configManager that openDriver uses and the FrameHandler
     * that buffers are registered with.
     */
    public void initialize(Context context) {
        this.appContext = context.getApplicationContext();
        this.configManager = new CameraConfigManager(appContext);
        this.previewCallback = new FrameHandler();
        int screenHeight = DisplayUtil.getScreenHeight(context);
        halfWidth = DisplayUtil.getScreenWidth(context) / 2;
        halfHeight = screenHeight / 2;
    }

    public synchronized Camera getCamera() {
        return cameraHolder != null ? cameraHolder.getCamera() : null;
    }

    public int getOrientation() {
        return this.configManager != null ? this.configManager.getDisplayRotation() : 90;
    }

    /**
     * 在启动预览前调用。
     * 打开设备，并将预览表面设置到相机上。
     *
     * @param holder               The surface object which the camera will draw preview frames into. 相机将在其中绘制预览帧的表面对象
     * @param callbackRequestFrame 初始化相机配置时使用的标志
     * @throws IOException             Indicates the camera driver failed to open.
     */
    private synchronized void openDriver(SurfaceHolder holder, boolean callbackRequestFrame) throws IOException {
        // An already open camera is reused, so a second open only reapplies parameters and the
        // surface.
        OpenCamera holder2 = this.cameraHolder;
        if (holder2 == null) {
            //第一次绑定时需要打开相机
            holder2 = CameraOpener.open(this.cameraId);
            if (holder2 == null) {
                throw new IOException("Camera.open() failed to return object from driver");
            }
            this.cameraHolder = holder2;//保存打开的相机
        }
        //一次性初始化，initialized
        if (!this.initialized) {
            this.initialized = true;
            //根据相机参数初始化配置
            this.configManager.initFromCameraParameters(holder2, callbackRequestFrame);
        }
        Camera theCamera = holder2.getCamera();
        if (theCamera == null) {
            return;
        }
        Camera.Parameters params = theCamera.getParameters();
        // Flattened before the desired settings are applied, so that on a RuntimeException the
        // original parameters can be restored with unflatten and set again before a retry with the
        // safe-mode flag true. If that retry fails too, only a warning is logged and opening goes
        // on to setPreviewDisplay.
        String parametersFlattened = params == null ? null : params.flatten();
        try {
            this.configManager.setDesiredCameraParameters(holder2, false);
        } catch (RuntimeException e) {
            Log.w("CameraManager", "Camera rejected parameters. Setting only minimal safe-mode parameters");
            if (parametersFlattened != null) {
                // Reset:
                params = theCamera.getParameters();
                params.unflatten(parametersFlattened);

                try {
                    theCamera.setParameters(params);
                    this.configManager.setDesiredCameraParameters(holder2, true);
                } catch (RuntimeException e2) {
                    Log.w("CameraManager", "Camera rejected even safe-mode parameters! No configuration");
                }
            }
        }
        //设置Surface
        theCamera.setPreviewDisplay(holder);
    }

    @Override
    public synchronized void open(SurfaceHolder holder, boolean callbackRequestFrame) throws IOException {
        openDriver(holder, callbackRequestFrame);
    }

    @Override
    public synchronized void closeDriver() {
        if (cameraHolder != null) {
            // Buffers are cleared while cameraHolder is still set, since clearCallbackBuffers
            // needs the camera to detach the preview callback.
            clearCallbackBuffers();
            Camera camera = cameraHolder.getCamera();
            camera.release();//释放相机
            cameraHolder.release();
            cameraHolder = null;
        }
    }

    @Override
    public synchronized void startDecodeMode(int orientation) {
        startPreviewCallbacks(orientation);
    }

    @Override
    public synchronized void stopPreview() {
        if (cameraHolder != null && previewing) {
            cameraHolder.getCamera().stopPreview();
            previewing = false;
        }
    }

    @Override
    public synchronized void startPreview() {
        OpenCamera holder = this.cameraHolder;
        // If startPreview throws, previewing stays false and the caller gets the exception.
        if (holder != null && !previewing) {
            holder.getCamera().startPreview();
            previewing = true;
        }
    }

    /**
     * Releases the FrameHandler and drops configManager; after this, enqueueCallbackBuffers does
     * nothing and getCameraResolution returns null until initialize runs again.
     */
    public synchronized void clearCallbacks() {
        if (previewCallback != null) {
            previewCallback.release();
            previewCallback = null;
        }
        configManager = null;
    }

    public synchronized void flushCallbackBuffers() {
        clearCallbackBuffers();
    }

    //FocusControl接口方法
    @Override
    public synchronized void startAutoFocus(Rect sensorRect) {
        // Any running AutoFocusManager is stopped first, and a new one is created only when a
        // camera is open.
        cancelAutoFocus();
        //获得开启的相机
        OpenCamera holder = this.cameraHolder;
        if (autoFocusManager == null && holder != null) {
            autoFocusManager = new AutoFocusManager(holder.getCamera());//new自动对焦管理器
        }
    }

    @Override
    public synchronized void cancelAutoFocus() {
        if (autoFocusManager != null) {
            autoFocusManager.stop();
            autoFocusManager = null;
        }
    }

    @Override
    public synchronized void focusOnPoint(float x, float y, AutoFocusCallback callback, Context context) {
        OpenCamera holder = this.cameraHolder;
        if (holder == null) {
            return;
        }
        if (holder.getCamera() == null) {
            return;
        }
        try {
            Camera camera = holder.getCamera();
            Camera.Parameters parameters = camera.getParameters();
            // The rectangle comes from FocusAreas.calculateTapArea with the tap point; hardware
            // autofocus and the manager are both cancelled before the new area is set.
            Rect rect = FocusAreas.calculateTapArea(x, y, 1f, context);
            camera.cancelAutoFocus();
            cancelAutoFocus();
            // Devices reporting no focus areas fall back to the AutoFocusManager and report
            // focusEnd at once, as does the catch below on any failure.
            if (parameters.getMaxNumFocusAreas() <= 0) {
                startAutoFocus(null);
                if (callback != null) {
                    Log.w("AutoFocusManager", "callback.focusEnd()1");
                    callback.focusEnd();
                }
                return;
            }
            List<Camera.Area> focusAreas = new ArrayList<>();
            // One area with weight 800 on the Camera.Area scale of 1 to 1000, set with
            // FOCUS_MODE_AUTO so the single autoFocus call uses it; FocusCompleteCallback receives
            // the outcome.
            Camera.Area area = new Camera.Area(rect, 800);
            focusAreas.add(area);
            parameters.setFocusAreas(focusAreas);
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(parameters);
            camera.autoFocus(new FocusCompleteCallback(this, callback, x, y, context));
        } catch (Exception e) {
            startAutoFocus(null);
            if (callback != null) {
                Log.w("AutoFocusManager", "callback.focusEnd()3");
                callback.focusEnd();
            }
        }
    }

    //CameraControl接口方法
    @Override
    public synchronized void requestPreviewFrame(MultiFormatReader reader, QrCameraView resultView) {
        // Hands FrameHandler the same callbackBuffers map, not a copy; this must happen before
        // frames arrive, since onPreviewFrame looks each frame up in that map.
        if (previewCallback != null) {
            //给previewCallback设置解码Reader
            previewCallback.setup(resultView, reader, callbackBuffers);
        }
    }

    @Override
    public synchronized void setZoom(int zoom) {
        this.zoomLevel = zoom;
    }
}
