// Stand-in for the NetEase VOD player SDK (com.netease.neliveplayer, not served, native): a plain player
// that hands on to android.media.MediaPlayer.
package com.netease.neliveplayer.playerkit.sdk.extension;

import com.netease.neliveplayer.playerkit.sdk.model.MediaInfo;
import com.netease.neliveplayer.playerkit.sdk.model.StateInfo;

public class SimpleVodPlayerObserver {

    public void onPrepared(MediaInfo mediaInfo) {}

    public void onStateChanged(StateInfo stateInfo) {}

    public void onDecryption(int result) {}

    public void onAudioVideoUnsync() {}

    public void onHttpResponseInfo(int code, String info) {}

    public void onCurrentPlayProgress(long position, long duration, float percent, long cachedPosition) {}
}
