// Stand-in for the NetEase VOD player SDK (com.netease.neliveplayer, not served, native): a plain player
// that hands on to android.media.MediaPlayer.
package com.netease.neliveplayer.playerkit.sdk.model;

public class VideoOptions {
    public int bufferSize;
    public VideoBufferStrategy bufferStrategy;
    /** -1 loops for ever. */
    public int loopCount;
    public boolean isAccurateSeek;
    public DataSourceConfig dataSourceConfig;
}
