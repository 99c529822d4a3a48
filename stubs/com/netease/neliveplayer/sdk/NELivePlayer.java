// Stand-in for the NetEase VOD player SDK (com.netease.neliveplayer, not served, native): a plain player
// that hands on to android.media.MediaPlayer.
package com.netease.neliveplayer.sdk;

public interface NELivePlayer {

    interface OnCurrentPositionListener {
        void onCurrentPosition(long position);
    }
}
