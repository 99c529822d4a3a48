// Stand-in for the NetEase VOD player SDK (com.netease.neliveplayer, not served, native): a plain player
// that hands on to android.media.MediaPlayer.
package com.netease.neliveplayer.playerkit.sdk.model;

public class MediaInfo {
    public final long duration;

    public MediaInfo(long duration) {
        this.duration = duration;
    }
}
