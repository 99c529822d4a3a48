package com.hjq.tangNet.mvp.videolist.event;

/**
 * Posted after a like or unlike of a video succeeded, so the lists showing it update its count.
 */
public class VideoAgreeEvent {

    private int videoId;

    private boolean agree;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public boolean isAgree() {
        return agree;
    }

    public void setAgree(boolean agree) {
        this.agree = agree;
    }
}
