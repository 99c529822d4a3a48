/*
 * Process-wide audio player holding at most one MediaPlayer at a time. Each play call stops and
 * releases the previous player before making a new one, and both play paths loop the track. The
 * playing flag records that the last play started and is cleared by release; pause and resume act
 * on the MediaPlayer without changing it, so isPlaying can stay true while paused. playUrl reports
 * failure by toast and by posting a PlayFailEvent on EventBus.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.hjq.tangNet.common.MyApplication;
import com.hjq.toast.ToastUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class AudioPlayer {
    private boolean playing;
    private MediaPlayer mediaPlayer;
    private String currentUrl;

    /**
     * The holder class is initialized only on first use, and JVM class initialization makes that
     * creation thread-safe.
     */
    public static AudioPlayer getInstance() {
        return AudioPlayer.InstanceHolder.INSTANCE;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Does nothing when no player exists or it is already paused.
     */
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * After release mediaPlayer is null, so resume then does nothing until a new play call.
     */
    public void resume() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        playing = false;
        mediaPlayer = null;
    }

    private AudioPlayer() {

    }

    public void playUrl(String url) {
        // The URL is stored even if playback then fails, so getCurrentUrl returns the last
        // requested URL.
        currentUrl = url;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }

        try {
            // MediaPlayer.create returns null when it cannot prepare the source; the setVolume
            // call then throws, and the catch reports the failure. Volume starts at half on both
            // channels.
            mediaPlayer = MediaPlayer.create(MyApplication.getInstance().getApplicationContext()
                    , Uri.parse(url));
            mediaPlayer.setVolume(0.5f, 0.5f);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
            playing = true;
        } catch (Exception e) {
            e.printStackTrace();
            playing = false;
            ToastUtils.show("播放失败");
            EventBus.getDefault().post(new PlayFailEvent(url));
        }
    }

    public void playAsset(AssetFileDescriptor fd) {
        // A null descriptor is logged and ignored, leaving any current player untouched.
        if (fd == null) {
            Log.d("CCC", "fd is null !");
            return;
        }

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }

        mediaPlayer = new MediaPlayer();
        try {
            // Only the descriptor's byte range is played, which is how an asset packed inside the
            // APK is read.
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mediaPlayer.prepare();
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
            playing = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setVolume(float volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    private static final class InstanceHolder {
        private static final AudioPlayer INSTANCE = new AudioPlayer();
    }
}
