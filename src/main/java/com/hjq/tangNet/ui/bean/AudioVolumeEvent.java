/*
 * Carries a mix volume, a play status and an audio path as one object; a new instance starts at
 * volume 0.5f, status 0 (the value of STOP) and a null path.
 */
package com.hjq.tangNet.ui.bean;

public class AudioVolumeEvent {

    //音乐播放状态
    //停止
    public final static int STOP = 0;
    //播放
    public final static int PLAY = 1;
    //音量
    float audioMixVolumeMsg = 0.5f;
    //音乐播放状态
    int playStatus;

    String audioPath;

    public AudioVolumeEvent() {

    }

    public float getAudioMixVolumeMsg() {
        return audioMixVolumeMsg;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setAudioMixVolumeMsg(float audioMixVolumeMsg) {
        this.audioMixVolumeMsg = audioMixVolumeMsg;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    /**
     * Stores any int; only 0 and 1 have named constants.
     */
    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }
}
