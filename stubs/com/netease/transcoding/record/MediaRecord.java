// Stand-in for the NetEase short-video recorder SDK (com.netease.transcoding.record, not served, native).
// The camera is the device: this plain stand-in reports to the message handler as the recorder would
// (5 record started, 6 record stopped with its result) and leaves an empty file for each segment.
package com.netease.transcoding.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.vcloud.video.capture.CameraVideoCapturer;
import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.render.NeteaseView;

import java.io.File;
import java.io.IOException;

/**
 * startRecord only creates the file and posts success, or failure if that throws, and stopRecord
 * posts finished with whether a recording was running; messages reach the handler through the main
 * looper. Preview, camera, effect and music calls do nothing, and zoom is only clamped to 0–10 and
 * kept.
 */
public class MediaRecord {

    public static final int MSG_START_RECORD_ERROR = 1;
    public static final int MSG_START_CAMERA_ERROR = 2;
    public static final int MSG_START_AUDIO_ERROR = 3;
    public static final int MSG_START_RECORD_SUCCESS = 5;
    public static final int MSG_STOP_RECORD_FINISHED = 6;

    public enum VideoQuality {
        SUPER_HIGH
    }

    public static class MediaRecordPara {
        String appKey;
        Context context;
        MessageHandler handler;

        public void setAppKey(String appKey) { this.appKey = appKey; }
        public void setContext(Context context) { this.context = context; }
        public void setMessageHandler(MessageHandler handler) { this.handler = handler; }
    }

    private final MessageHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean recording;
    private int zoom;

    public MediaRecord(MediaRecordPara para) {
        handler = para.handler;
    }

    private void post(int msg, Object object) {
        main.post(() -> handler.handleMessage(msg, object));
    }

    public boolean startVideoPreview(NeteaseView view, boolean frontCamera, VideoQuality quality, boolean scale) {
        return true;
    }

    public void stopVideoPreview() {}

    public void destroyVideoPreview() {}

    public void unInit() {}

    public boolean startRecord(String path) {
        try {
            File file = new File(path);
            file.getParentFile().mkdirs();
            file.createNewFile();
            recording = true;
            post(MSG_START_RECORD_SUCCESS, null);
            return true;
        } catch (IOException | RuntimeException e) {
            post(MSG_START_RECORD_ERROR, null);
            return false;
        }
    }

    public void stopRecord() {
        boolean wasRecording = recording;
        recording = false;
        post(MSG_STOP_RECORD_FINISHED, wasRecording);
    }

    public void switchCamera() {}

    public void setBeautyLevel(int level) {}

    public void setFilterType(VideoEffect.FilterType type) {}

    public void setFilterStrength(float strength) {}

    public void setCameraAutoFocus(boolean autoFocus) {}

    public void setCameraFocus(float x, float y, int size) {}

    public void setAreaFocusCallback(CameraVideoCapturer.AreaFocusCallback callback) {}

    public int getCameraMaxZoomValue() {
        return 10;
    }

    public int getCameraZoomValue() {
        return zoom;
    }

    public void setCameraZoomPara(int value) {
        zoom = Math.max(0, Math.min(getCameraMaxZoomValue(), value));
    }

    public void startPlayMusic(String path, boolean loop) {}

    public void stopPlayMusic() {}

    public void setMusicVolume(float volume) {}
}
