/*
 * Decodes a still image off the main thread and hands the ScanResult to a QrCameraView. The image
 * comes either as a Bitmap or as a Uri that BitmapLoader turns into one. Both paths end in
 * BarcodeDecoder.decodeBitmap on the thread pool, and onPostExecute delivers the result, null
 * included, on the main thread.
 */
package com.hjq.tangNet.mvp.topspeed.decoder;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.hjq.tangNet.mvp.topspeed.decode.ScanResult;
import com.hjq.tangNet.mvp.topspeed.util.BitmapLoader;
import com.hjq.tangNet.mvp.topspeed.view.QrCameraView;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class BitmapDecodeTask extends AsyncTask<Void, Void, ScanResult> {

    /**
     * Held weakly so a pending task does not keep the view alive; a cleared reference makes the
     * task return without decoding or delivering.
     */
    private WeakReference<QrCameraView> viewRef;
    private Uri uri;
    private Bitmap bitmap;

    public BitmapDecodeTask(Bitmap bitmap, QrCameraView view) {
        this.bitmap = bitmap;
        viewRef = new WeakReference<>(view);
    }

    public BitmapDecodeTask(Uri uri, QrCameraView view) {
        this.uri = uri;
        viewRef = new WeakReference<>(view);
    }

    public void cancelDecoding() {
        if (getStatus() != AsyncTask.Status.FINISHED) {
            // cancel(true) may interrupt the worker thread, and AsyncTask then calls onCancelled
            // instead of onPostExecute, so no result is delivered.
            this.cancel(true);
        }
    }

    public BitmapDecodeTask startDecoding() {
        // THREAD_POOL_EXECUTOR lets this run alongside other AsyncTasks instead of queuing behind
        // them on the serial default executor.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return this;
    }

    @Override
    protected ScanResult doInBackground(Void... params) {
        QrCameraView view = viewRef.get();
        if (view == null) {
            return null;
        }
        if (uri != null) {//把Uri的值解码转换成一个Bitmap
            try {
                // Only IOException is caught on this path, while the Bitmap branch below catches
                // any Exception.
                Bitmap newBitmap = BitmapLoader.decodeUri(((View) view).getContext().getApplicationContext(), uri);
                return BarcodeDecoder.getInstance().decodeBitmap(newBitmap);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } else if (bitmap != null) {
            try {
                return BarcodeDecoder.getInstance().decodeBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (viewRef != null) {
            viewRef.clear();
        }
    }

    @Override
    protected void onPostExecute(ScanResult scanResult) {
        super.onPostExecute(scanResult);
        QrCameraView view = viewRef.get();
        if (view == null) {
            return;
        }
        view.setScanCallback(scanResult);//把解码后的结果返回给QrCameraView
    }
}
