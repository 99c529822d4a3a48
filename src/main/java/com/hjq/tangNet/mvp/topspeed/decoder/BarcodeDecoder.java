/*
 * Decodes barcodes with ZXing from two kinds of input: live camera preview frames and still
 * bitmaps. For frames, DecodeFrameTask calls decodeFrame, which crops the YUV data through
 * buildLuminanceSource, binarizes it and runs the caller's shared MultiFormatReader. For bitmaps,
 * BitmapDecodeTask calls decodeBitmap, which builds an RGB source and, if that fails, retries once
 * on a copy turned 90 degrees. One instance is shared through getInstance, and the format hints
 * built on the first bitmap decode stay in the hints field for later bitmap decodes and the
 * rotated retry.
 */
package com.hjq.tangNet.mvp.topspeed.decoder;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.hjq.tangNet.mvp.topspeed.decode.BarcodeFormats;
import com.hjq.tangNet.mvp.topspeed.decode.ScanResult;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

public class BarcodeDecoder implements FrameDecoder {
    public static final String BARCODE_BITMAP_KEY = "barcode_bitmap";
    /**
     * Stays null until the first decodeBitmap call builds it; decodeRotated passes it as is to
     * decode.
     */
    private Map<DecodeHintType, Object> hints;

    private BarcodeDecoder() {
    }

    /**
     * Renders the source's thumbnail to an ARGB_8888 bitmap, compresses it as JPEG at quality 50
     * and stores the bytes under BARCODE_BITMAP_KEY in the given Bundle.
     */
    private static void putBitmapInBundle(PlanarYUVLuminanceSource luminanceSource, Bundle resultBundle) {
        int[] pixels = luminanceSource.renderThumbnail();
        int width = luminanceSource.getThumbnailWidth();
        int height = luminanceSource.getThumbnailHeight();
        Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
        resultBundle.putByteArray(BARCODE_BITMAP_KEY, out.toByteArray());
    }

    @Override
    public ScanResult decodeFrame(Rect frameRect, int rotation, byte[] frameData,
                                  int previewWidth, int previewHeight, MultiFormatReader multiFormatReader) {
        Result rawResult = null;
        Bundle resultBundle = null;
        try {
            boolean inverted = false;
            // inverted is always false here, so luminance is read as is; a null source means
            // buildLuminanceSource caught an exception, and the method then returns null.
            PlanarYUVLuminanceSource source = buildLuminanceSource(frameRect, rotation, frameData, previewWidth, previewHeight, inverted);
            if (source != null) {
                // HybridBinarizer turns the luminance into black and white; decodeWithState then
                // uses the hints already set on the caller's reader and throws NotFoundException
                // when the crop holds no code, which the catch below swallows so the frame yields
                // null.
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                resultBundle = new Bundle();
                /** 解析原始的数据 */
                rawResult = multiFormatReader.decodeWithState(bitmap);
            }
        } catch (Exception e) {
            // Catch LuminanceSource related problems
        } finally {//重置解码器
            // Reset runs on success and failure alike, so the shared reader starts clean for the
            // next frame.
            multiFormatReader.reset();
        }
        if (rawResult != null) {//识别到二维码
            ScanResult scanResult = new ScanResult();
            scanResult.setContents(rawResult.getText());//设置二维码内容
            if (rawResult.getBarcodeFormat() != null) {
                scanResult.setTitle(rawResult.getBarcodeFormat().name());
            }
            if (resultBundle != null) {
                scanResult.setExtras(resultBundle);//设置相关信息
            }
            // Frame results always carry code 0 and pending true, unlike decodeBitmap results,
            // which carry code 1.
            scanResult.setPending(true);
            scanResult.setCode(0);
            return scanResult;
        }
        return null;
    }

    /***
     * 将图片旋转90度后扫描二维码
     */
    private Result decodeRotated(Bitmap matx) {
        // Turns matx 90 degrees into a new filtered bitmap whose width and height are swapped,
        // then decodes its ARGB pixels with a fresh reader and the hints field. Only
        // NotFoundException is caught, giving null, and the rotated copy is recycled only after a
        // successful decode.
        Result rawResult = null;
        try {
            /** 旋转图片 */
            Matrix matrix = new Matrix();
            matrix.setRotate(90);
            Bitmap bitmap = Bitmap.createBitmap(matx, 0, 0, matx.getWidth(), matx.getHeight(), matrix, true);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] data = new int[width * height];
            bitmap.getPixels(data, 0, width, 0, 0, width, height);
            RGBLuminanceSource mBitmap = new RGBLuminanceSource(width, height, data);
            MultiFormatReader qrCodeReader = new MultiFormatReader();
            BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(mBitmap));
            rawResult = qrCodeReader.decode(bitmap1, hints);
            qrCodeReader.reset();
            bitmap.recycle();
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return rawResult;

    }

    /***
     * 扫描二维码图片的方法
     */
    public ScanResult decodeBitmap(Bitmap matx) {
        Result rawResult;
        int width = matx.getWidth();
        int height = matx.getHeight();
        int[] pixels = new int[width * height];
        matx.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            /*
             * 使用hints参数解析，如果失败，则执行旋转图片二次识别
             * */
        try {
            // Hints are built once on this singleton: AZTEC, PDF_417, the one-D formats and the QR
            // formats from BarcodeFormats, all under POSSIBLE_FORMATS.
            if (hints == null) {
                hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
                Collection<BarcodeFormat> allFormats = new ArrayList<>();
                allFormats.addAll(EnumSet.of(BarcodeFormat.AZTEC));
                allFormats.addAll(EnumSet.of(BarcodeFormat.PDF_417));
                allFormats.addAll(BarcodeFormats.getOneDFormats());
                allFormats.addAll(BarcodeFormats.getQrCodeFormats());
                hints.put(DecodeHintType.POSSIBLE_FORMATS, allFormats);
            }
            MultiFormatReader qrCodeReader = new MultiFormatReader();
            BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
            rawResult = qrCodeReader.decode(bitmap1, hints);
            qrCodeReader.reset();
            // matx is recycled only when decode did not throw; on any exception it stays usable,
            // because the catch hands the same bitmap to decodeRotated.
            matx.recycle();
        } catch (Exception e) {
            /** 旋转图片，再次解析 */
            rawResult = decodeRotated(matx);
        }
        if (rawResult != null) {
            ScanResult scanResult = new ScanResult();
            // Bitmap results carry code 1, and pending is true only for QR_CODE, false for every
            // other format.
            scanResult.setCode(1);
            if (BarcodeFormat.QR_CODE == rawResult.getBarcodeFormat()) {
                scanResult.setPending(true);
            } else {
                scanResult.setPending(false);
            }
            scanResult.setContents(rawResult.getText());
            if (rawResult.getBarcodeFormat() != null) {
                scanResult.setTitle(rawResult.getBarcodeFormat().name());
            }
            return scanResult;
        }
        return null;
    }

    /**
     * 采用单例方法构造解码模块
     * */
    public static BarcodeDecoder getInstance() {
        // SingletonHolder is loaded on the first call here, so the instance is built lazily, and
        // JVM class initialization makes that creation happen once even across threads.
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static BarcodeDecoder INSTANCE = new BarcodeDecoder();
    }

    /**
     * A null rect, or one whose left or right is 0, selects the whole width x height frame, and
     * rotations other than 90 and 270 crop rect as given. For 90 or 270 the axes swap: rect (100,
     * 300, 500, 800) is 400 wide and 500 high, so deviation is 100 and the crop starts at (300,
     * 200) and is 500 x 400.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(Rect rect, int rotation, byte[] data, int width, int height, boolean isInvertedLuminance) {
        try {
            if (rect == null) {
                return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, isInvertedLuminance);
            }
            if (rect.left == 0 || rect.right == 0) {//没有截取带框二维码
                return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, isInvertedLuminance);
            }

            /** 中间二维码框宽高差，正方形的话为0 */
            int deviation = rect.width() == rect.height() ? 0 : Math.abs(rect.height() - rect.width());
            if (rotation != 90 && rotation != 270) {
                return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), isInvertedLuminance);
            }
            /** 裁剪带框二维码 */
            return new PlanarYUVLuminanceSource(data, width, height, rect.top, rect.left + deviation, rect.height(), rect.width(), isInvertedLuminance);
        } catch (Exception e) {
            // PlanarYUVLuminanceSource throws IllegalArgumentException when the crop runs past the
            // data size; any exception here becomes null, which decodeFrame treats as no result.
            return null;
        }
    }

}
