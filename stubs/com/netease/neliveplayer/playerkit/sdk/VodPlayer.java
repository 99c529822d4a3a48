// Stand-in for the NetEase VOD player SDK (com.netease.neliveplayer, not served, native): a plain player
// that hands on to android.media.MediaPlayer.
package com.netease.neliveplayer.playerkit.sdk;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import com.netease.neliveplayer.playerkit.sdk.extension.SimpleVodPlayerObserver;
import com.netease.neliveplayer.playerkit.sdk.model.MediaInfo;
import com.netease.neliveplayer.playerkit.sdk.model.StateInfo;
import com.netease.neliveplayer.playerkit.sdk.model.VideoOptions;
import com.netease.neliveplayer.playerkit.sdk.model.VideoScaleMode;
import com.netease.neliveplayer.playerkit.sdk.view.AdvanceTextureView;
import com.netease.neliveplayer.sdk.NELivePlayer;

import java.io.IOException;

public class VodPlayer {

    private final MediaPlayer player = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SimpleVodPlayerObserver observer;
    private NELivePlayer.OnCurrentPositionListener positionListener;
    private long positionInterval;
    private boolean prepared;
    private boolean playWhenPrepared;

    private final Runnable positionTick = new Runnable() {
        @Override
        public void run() {
            if (positionListener != null) {
                positionListener.onCurrentPosition(getCurrentPosition());
                handler.postDelayed(this, positionInterval);
            }
        }
    };

    VodPlayer(Context context, String url, VideoOptions options) {
        // Only loopCount is read: a negative count loops for ever and any other count plays once,
        // while the SDK repeats a positive count that many times; the buffer, accurate-seek and
        // cache settings are ignored.
        player.setLooping(options != null && options.loopCount < 0);
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (observer != null) {
                observer.onPrepared(new MediaInfo(mp.getDuration()));
            }
            if (playWhenPrepared) {
                start();
            }
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            if (observer != null) {
                observer.onHttpResponseInfo(-1, e.getMessage());
            }
        }
    }

    public void registerPlayerObserver(SimpleVodPlayerObserver observer, boolean register) {
        this.observer = register ? observer : null;
    }

    public void registerPlayerCurrentPositionListener(long interval, NELivePlayer.OnCurrentPositionListener listener, boolean register) {
        handler.removeCallbacks(positionTick);
        positionListener = register ? listener : null;
        positionInterval = interval;
        if (register) {
            handler.postDelayed(positionTick, interval);
        }
    }

    public void setupRenderView(AdvanceTextureView view, VideoScaleMode mode) {
        player.setOnVideoSizeChangedListener((mp, width, height) -> view.onVideoSize(width, height));
        view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                player.setSurface(new Surface(surface));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {}
        });
    }

    public void start() {
        if (!prepared) {
            playWhenPrepared = true;
            return;
        }
        player.start();
        notifyState();
    }

    public void pause() {
        playWhenPrepared = false;
        if (prepared) {
            player.pause();
            notifyState();
        }
    }

    public void stop() {
        playWhenPrepared = false;
        handler.removeCallbacks(positionTick);
        player.release();
        prepared = false;
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public void seekTo(long position) {
        if (prepared) {
            // This seeks with MediaPlayer's default mode, to the nearest key frame before the
            // position, whatever isAccurateSeek asks for.
            player.seekTo((int) position);
        }
    }

    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public void setVolume(float volume) {
        player.setVolume(volume, volume);
    }

    public void onActivityStop(boolean background) {
        // The background flag is ignored, so the stub always pauses here and resumes in
        // onActivityResume, while the SDK can keep playing in the background.
        pause();
    }

    public void onActivityResume(boolean background) {
        start();
    }

    private void notifyState() {
        if (observer != null) {
            observer.onStateChanged(new StateInfo(player.isPlaying()));
        }
    }
}
