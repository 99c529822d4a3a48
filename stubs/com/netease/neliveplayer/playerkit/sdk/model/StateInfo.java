// Stand-in for the NetEase VOD player SDK (com.netease.neliveplayer, not served, native): a plain player
// that hands on to android.media.MediaPlayer.
package com.netease.neliveplayer.playerkit.sdk.model;

public class StateInfo {
    public final boolean playing;

    public StateInfo(boolean playing) {
        this.playing = playing;
    }
}
