// Stand-in for dkplayer's BaseVideoController (com.dueeeke.videoplayer, not served): a layer over
// the VideoView that inflates getLayoutId() and is told the player's state.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

public abstract class BaseVideoController extends FrameLayout {

    protected VideoView mMediaPlayer;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initView();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    public void setMediaPlayer(VideoView player) {
        mMediaPlayer = player;
    }

    public void setPlayState(int playState) {
    }

    /** Pauses a playing video and resumes a paused one. */
    protected void doPauseResume() {
        if (mMediaPlayer == null) return;
        if (mMediaPlayer.isPlaying()) mMediaPlayer.pause();
        else mMediaPlayer.resume();
    }
}
