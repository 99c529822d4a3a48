// Stand-in for dkplayer's VideoViewManager (com.dueeeke.videoplayer, not served): keeps the one
// player that last started, so a screen can pause, resume or release it.
package com.dueeeke.videoplayer.player;

public class VideoViewManager {

    private static final VideoViewManager INSTANCE = new VideoViewManager();

    private VideoView current;

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    void setCurrentVideoPlayer(VideoView player) {
        if (current != null && current != player) current.release();
        current = player;
    }

    public VideoView getCurrentVideoPlayer() {
        return current;
    }

    public void pause() {
        if (current != null) current.pause();
    }

    public void resume() {
        if (current != null) current.resume();
    }

    public void release() {
        if (current != null) current.release();
        current = null;
    }
}
