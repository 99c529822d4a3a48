/*
 * Works out camera orientation and preview and picture sizes for the legacy
 * android.hardware.Camera API, then applies them. initFromCameraParameters must run first: it
 * reads the display rotation and sensor orientation, derives the two rotation values, records the
 * screen size and picks preview and picture sizes. setDesiredCameraParameters then writes focus,
 * metering, exposure and those sizes to the camera, and updates previewSize if the camera settled
 * on another size. The getters expose the results, with getCameraRotation reporting quarter turns.
 */
package com.hjq.tangNet.mvp.topspeed.preview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.hjq.tangNet.mvp.topspeed.camera.open.CameraFacing;
import com.hjq.tangNet.mvp.topspeed.camera.open.OpenCamera;

import java.util.ArrayList;
import java.util.List;

public final class CameraConfigManager {
    private static final String TAG = "CameraConfiguration";
    private static final int MAX_PREVIEW_PIXELS = 153600;
    /**
     * Largest difference in width/height ratio for a preview and a picture size to count as the
     * same shape in buildSizePairs.
     */
    private static final float ASPECT_TOLERANCE = 0.01F;
    private static final double MAX_ASPECT_DISTORTION = 0.15D;
    private final Context context;
    /**
     * For a back camera this equals cameraRotation; for a front camera it is the mirror, 360 minus
     * cameraRotation.
     */
    private int displayRotation;
    /**
     * Degrees the preview must turn to appear upright, as passed to setDisplayOrientation.
     */
    private int cameraRotation;
    private Point screenResolution;
    private Point previewSize;
    private Point pictureSize;
    /**
     * previewSize with its sides swapped when needed so that its orientation matches the screen's.
     */
    private Point orientedPreviewSize;

    public CameraConfigManager(Context context) {
        this.context = context;
    }

    // 以 90 度为单位的相机旋转
    public int getCameraRotation() {
        // Example: 270 degrees gives 3.
        return this.cameraRotation / 90;
    }
    public int getDisplayRotation() {
        return this.displayRotation;
    }
    /**
     * 从相机参数初始化
     */
    public void initFromCameraParameters(OpenCamera openCamera, boolean isScreenPortrait) {
        Camera.Parameters parameters = openCamera.getCamera().getParameters();
        WindowManager manager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        int displayRotation = display.getRotation();
        int degrees = 0;
        // Any other multiple of 90 is taken as
        // degrees and normalised, e.g. -90 becomes 270. Anything else throws.
        switch (displayRotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                if (displayRotation % 90 == 0) {
                    degrees = (360 + displayRotation) % 360;
                } else {
                    throw new IllegalArgumentException("Bad rotation: " + displayRotation);
                }
        }


        // Back camera with sensor orientation 90 on an unrotated display: cameraRotation = (360 +
        // 90 - 0) % 360 = 90, and displayRotation is also 90.
        int theta = openCamera.getOrientation();
        if(openCamera.getFacing() == CameraFacing.FRONT) {
            // A front camera's angle is mirrored first, e.g. 270 becomes 90; the % 360 keeps 0 at
            // 0 rather than 360.
            theta = ( 360 - theta ) % 360;
        }
        // Adding 360 keeps the result non-negative when the display angle exceeds theta, e.g.
        // theta 0 and degrees 90 give 270.
        this.cameraRotation = (360 + theta - degrees) % 360;
        if(openCamera.getFacing() == CameraFacing.FRONT) {
            // Front camera, e.g. cameraRotation 90 gives displayRotation 270.
            this.displayRotation = ( 360 - cameraRotation ) % 360 ;
        }else {
            this.displayRotation  = cameraRotation;
        }

        Point point = new Point();
        display.getSize(point);
        this.screenResolution = point;
        // ZXing's preview-size chooser is used for the picture size too. If that size is not in
        // the camera's supported picture list, the camera's current picture size is kept instead.
        this.pictureSize = com.google.zxing.client.android.camera.CameraConfigurationUtils.findBestPreviewSizeValue(parameters,this.screenResolution);
        if (!isSupportedPictureSize(parameters, this.pictureSize)) {
            Camera.Size defaultPictureSize = parameters.getPictureSize();
            this.pictureSize = new Point(defaultPictureSize.width, defaultPictureSize.height);
        }
        this.previewSize = com.google.zxing.client.android.camera.CameraConfigurationUtils.findBestPreviewSizeValue(parameters,this.screenResolution);
        // The supported preview size closest to 1280x720 replaces the ZXing choice only when the
        // screen is not portrait.
        SizePair bestPreviewSize = findBestPreviewSize(openCamera.getCamera(), 1280, 720);
        Resolution previewResolution = bestPreviewSize.getPreviewResolution();
        if(!isScreenPortrait){
            this.previewSize = new Point(previewResolution.getWidth(), previewResolution.getHeight());
        }
        // Example: a 1080x2340 screen is portrait and a 1920x1080 preview is landscape, so
        // orientedPreviewSize becomes 1080x1920.
        boolean isScreenPortrait2 = this.screenResolution.x < this.screenResolution.y;
        boolean isPreviewSizePortrait = this.previewSize.x < this.previewSize.y;
        if(isScreenPortrait2 == isPreviewSizePortrait) {
            this.orientedPreviewSize = this.previewSize;
        } else {
            this.orientedPreviewSize = new Point(this.previewSize.y, this.previewSize.x);
        }
    }

    /**
     * 设置所需的相机参数
     */
    public void setDesiredCameraParameters(OpenCamera openCamera, boolean safeMode) {
        Camera theCamera = openCamera.getCamera();
        Camera.Parameters parameters = theCamera.getParameters();
        // With no parameters object, nothing is written to the camera and the chosen sizes stay
        // unapplied.
        if (parameters == null) {
            Log.w(TAG, "Device error: no camera parameters are available. Proceeding without configuration.");
        } else {
            Log.i(TAG, "Initial camera parameters: " + parameters.flatten());
            if (safeMode) {
                Log.w(TAG, "In camera config safe mode -- most settings will not be honored");
            }

            // Focus is configured in both modes; focus areas and metering are set only outside
            // safe mode.
            com.google.zxing.client.android.camera.CameraConfigurationUtils.setFocus(parameters, true, true, safeMode);
            if (!safeMode) {
                com.google.zxing.client.android.camera.CameraConfigurationUtils.setFocusArea(parameters);
                com.google.zxing.client.android.camera.CameraConfigurationUtils.setMetering(parameters);
            }
            parameters.setRecordingHint(true);
            parameters.setExposureCompensation(0);//设置曝光
            // Uses the sizes picked in initFromCameraParameters, so that method must have run
            // first or these Points are null.
            parameters.setPictureSize(this.pictureSize.x, this.pictureSize.y);
            parameters.setPreviewSize(this.previewSize.x, this.previewSize.y);

            theCamera.setParameters(parameters);
            theCamera.setDisplayOrientation(cameraRotation);
            // Reads back what the camera actually accepted after setParameters.
            Camera.Parameters afterParameters = theCamera.getParameters();

            Camera.Size afterSize = afterParameters.getPreviewSize();
            if (afterSize != null && (this.previewSize.x != afterSize.width || this.previewSize.y != afterSize.height)) {
                Log.w(TAG, "Camera said it supported preview size " + this.previewSize.x + 'x' + this.previewSize.y + ", but after setting it, preview size is " + afterSize.width + 'x' + afterSize.height);
                // previewSize is changed in place. When orientedPreviewSize is the same Point
                // object (same orientation case), it follows too; otherwise it keeps the older
                // values.
                this.previewSize.x = afterSize.width;
                this.previewSize.y = afterSize.height;
            }

        }
    }
    public Point getPreviewSize() {
        return this.previewSize;
    }
    public Resolution getPreviewResolution() {
        // Builds a new Resolution on each call from the current previewSize.
        return new Resolution(previewSize.x, previewSize.y);
    }
    public Point getScreenResolution() {
        return this.screenResolution;
    }
    public Point getPictureSize() {
        return this.pictureSize;
    }

    /**
     * 找到最接近给定宽高的预览尺寸
     */
    private static SizePair findBestPreviewSize(Camera mCamera, int displayWidth, int displayHeight) {
        // Error is the summed width and height difference. A 1280x960 size scores 0 + 240 = 240
        // against 1280x720, so an exact 1280x720 scoring 0 wins. Ties keep the earlier size, and
        // an empty list returns null.
        List<SizePair> sizePairs = CameraConfigManager.buildSizePairs(mCamera);

        SizePair bestPair = null;
        int bestPixelError = Integer.MAX_VALUE;

        for (SizePair sizePair : sizePairs) {
            Resolution resolution = sizePair.getPreviewResolution();
            int distance = Math.abs(resolution.getWidth() - displayWidth)
                    + Math.abs(resolution.getHeight() - displayHeight);
            if (distance < bestPixelError) {
                bestPair = sizePair;
                bestPixelError = distance;
            }
        }

        return bestPair;
    }
    private static List<SizePair> buildSizePairs(Camera mCamera) {

        Camera.Parameters parameters = mCamera.getParameters();

        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
        List<SizePair> activeSizes = new ArrayList<SizePair>();
        // Each preview size is paired with the first picture size of the same shape. For example,
        // 1280x720 (1.778) matches 1920x1080 (1.778) but not 1600x1200 (1.333). Preview sizes with
        // no match are dropped.
        for (Camera.Size previewSize : previewSizes) {
            float pvRatio = (float) previewSize.width / previewSize.height;//计算比例
            for (Camera.Size pictureSize : pictureSizes) {
                float pvPicRatio = (float) pictureSize.width / pictureSize.height;
                if (Math.abs(pvRatio - pvPicRatio) < ASPECT_TOLERANCE) {//相同比例保存
                    activeSizes.add(new SizePair(previewSize, pictureSize));
                    break;
                }
            }
        }

        //// 没有相同比例,，按预览尺寸保存, picture size = null
        if (activeSizes.size() == 0) {
            Log.w(TAG, "No preview sizes have a corresponding same-aspect-ratio picture size");
            for (Camera.Size previewSize : previewSizes) {
                activeSizes.add(new SizePair(previewSize, null));
            }
        }


        return activeSizes;
    }

    private static boolean isSupportedPictureSize(Camera.Parameters parameters, Point size) {
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        // A camera that reports no picture-size list is treated as accepting any size.
        if (sizes == null) {
            return true;
        }
        for (Camera.Size s : sizes) {
            if (s.width == size.x && s.height == size.y) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("NewApi")
    private Point getDisplaySize(Display display) {
        Point point = new Point();
        try {
            display.getSize(point);
        } catch (NoSuchMethodError e) {
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }

    /**
     * Couples a supported preview size with a picture size of the same shape, or with none.
     */
    private static class SizePair {
        private final Resolution previewResolution;
        /**
         * Stays null when the pair was built without a picture size.
         */
        private Resolution pictureResolution;

        SizePair(Camera.Size previewSize, @Nullable Camera.Size pictureSize) {
            previewResolution = new Resolution(previewSize.width, previewSize.height);
            if(pictureSize != null) {
                pictureResolution = new Resolution(pictureSize.width, pictureSize.height);
            }
        }

        @Nullable
        Resolution getPictureResolution() {
            return pictureResolution;
        }

        Resolution getPreviewResolution() {
            return previewResolution;
        }
    }


}
