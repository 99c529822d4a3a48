// Stand-in for dkplayer's VideoView (com.dueeeke.videoplayer, not served): plays the url with
// android.media.MediaPlayer on a TextureView and shows its controller above it.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class VideoView extends FrameLayout implements TextureView.SurfaceTextureListener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    /**
     * The stub only ever reports these five states; dkplayer's VideoView also reports prepared,
     * buffering, buffered and completed states, which never reach the controller here.
     */
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private final TextureView textureView;
    private MediaPlayer player;
    private Surface surface;
    private BaseVideoController controller;
    private String url;
    private boolean looping;
    private int screenScaleType;
    private int state = STATE_IDLE;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) player.setLooping(looping);
    }

    /** 0 default (fit), 5 centre crop, as dkplayer's SCREEN_SCALE_* values. */
    public void setScreenScaleType(int screenScaleType) {
        // The scale type is only stored and never applied, so the TextureView stretches the video
        // to fill the view, unlike dkplayer, which fits or crops it.
        this.screenScaleType = screenScaleType;
    }

    public int getScreenScaleType() {
        return screenScaleType;
    }

    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Starts the url from the beginning; this becomes the current player. */
    public void start() {
        // This stub always restarts the video from the beginning, even when it is paused;
        // dkplayer's start resumes a video that is already prepared instead.
        release();
        VideoViewManager.instance().setCurrentVideoPlayer(this);
        if (url == null) {
            setState(STATE_ERROR);
            return;
        }
        player = new MediaPlayer();
        player.setLooping(looping);
        if (surface != null) player.setSurface(surface);
        player.setOnPreparedListener(mp -> {
            mp.start();
            setState(STATE_PLAYING);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            return true;
        });
        try {
            player.setDataSource(getContext(), Uri.parse(url));
            setState(STATE_PREPARING);
            player.prepareAsync();
        } catch (Exception e) {
            setState(STATE_ERROR);
        }
    }

    public void pause() {
        if (player != null && state == STATE_PLAYING) {
            player.pause();
            setState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (player != null && state == STATE_PAUSED) {
            player.start();
            setState(STATE_PLAYING);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        setState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public int getCurrentPlayState() {
        return state;
    }

    private void setState(int state) {
        this.state = state;
        if (controller != null) controller.setPlayState(state);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) player.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) player.setSurface(null);
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
