/*
 * EventBus message that AudioPlayer posts with the URL whose playback failed.
 */
package com.hjq.tangNet.mvp.camera.result;

public class PlayFailEvent {
    public String url;

    public PlayFailEvent(String url) {
        this.url = url;
    }
}
