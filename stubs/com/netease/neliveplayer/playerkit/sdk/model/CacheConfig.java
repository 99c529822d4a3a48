// Stand-in for the NetEase VOD player SDK (com.netease.neliveplayer, not served, native): a plain player
// that hands on to android.media.MediaPlayer.
package com.netease.neliveplayer.playerkit.sdk.model;

public class CacheConfig {
    public boolean isCache;
    public String cachePath;

    public CacheConfig(boolean isCache, String cachePath) {
        this.isCache = isCache;
        this.cachePath = cachePath;
    }
}
