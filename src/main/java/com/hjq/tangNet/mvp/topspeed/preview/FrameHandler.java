/*
 * Receives camera preview frames into buffers shared with CameraManager and starts
 * DecodeFrameTasks, but not while the last one is pending or running. Each frame's buffer is held
 * back until the next callback returns it to the camera. Frames are decoded only while the static
 * decodeEnabled flag is on and the orientation field is 2.
 */
package com.hjq.tangNet.mvp.topspeed.preview;

import android.hardware.Camera;
import android.os.AsyncTask;
import android.util.Log;

import com.google.zxing.MultiFormatReader;
import com.hjq.tangNet.mvp.topspeed.decoder.DecodeFrameTask;
import com.hjq.tangNet.mvp.topspeed.view.QrCameraView;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * 相机预览回调
 */
public class FrameHandler implements Camera.PreviewCallback {
    /**
     * Static, so every instance shares it; DecodeFrameTask.onPostExecute reads it to drop results
     * that arrive after stopDecoding.
     */
    public static volatile boolean decodeEnabled = false;//开启解码后为true
    //存储相机预览buffer，参考CameraManager.allocateBuffer
    private Map<byte[], ByteBuffer> bufferMap;
    //解码
    private MultiFormatReader reader;
    //解码结果显示
    private QrCameraView resultView;
    /**
     * Both reasons are 2, and cancelDecodeTask cancels only for 2, so stopDecoding with either one
     * cancels the current task.
     */
    public static final int STOP_REASON = 2;
    public static final int RESET_REASON = 2;
    private int orientation;
    private volatile DecodeFrameTask decodeTask;//结果异步解码任务
    private ByteBuffer lastBuffer;


    public void setup(QrCameraView resultView, MultiFormatReader reader, Map<byte[], ByteBuffer> bufferMap) {
        this.resultView = resultView;
        this.reader = reader;
        this.bufferMap = bufferMap;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Returning the previous buffer here keeps only the latest buffer out of the camera's
        // queue.
        if (lastBuffer != null) {
            camera.addCallbackBuffer(lastBuffer.array());
            lastBuffer = null;
        }
        // Arrays not in the map, for example after CameraManager cleared it, are skipped and not
        // kept.
        if (!this.bufferMap.containsKey(data)) {
            Log.d("AAA", "Skipping frame. Could not find ByteBuffer associated with the image data from the camera.");
            return;
        }
        lastBuffer = this.bufferMap.get(data);
        if (!decodeEnabled) {
            return;
        }
        if (2 == orientation) {//解码
            // Frames that arrive while the last task is pending or running are dropped, and their
            // buffers go back on the next callback.
            if (decodeTask != null) {
                if (decodeTask.getStatus() == AsyncTask.Status.PENDING || decodeTask.getStatus() == AsyncTask.Status.RUNNING) {
                    return;
                }
            }
            decodeTask = new DecodeFrameTask(reader, resultView, lastBuffer.array()).startDecoding();
        }
    }

    /**
     * Resets and drops the reader and the view; bufferMap and decodeTask are left as they are.
     */
    public void release() {
        try {
            if (reader != null) {
                reader.reset();
                reader = null;
            }
            resultView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelDecodeTask(int reason) {
        if (reason == RESET_REASON && decodeTask != null) {
            decodeTask.cancelDecoding();
            decodeTask = null;
        }
    }

    public void stopDecoding(int reason) {
        FrameHandler.decodeEnabled = false;
        cancelDecodeTask(reason);
    }

    public void startDecoding(int orientation) {
        this.orientation = orientation;
        FrameHandler.decodeEnabled = true;
    }
}
