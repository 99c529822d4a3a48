// Stand-in for the NetEase VOD player SDK (com.netease.neliveplayer, not served, native): a plain player
// that hands on to android.media.MediaPlayer.
package com.netease.neliveplayer.playerkit.sdk;

import android.content.Context;

import com.netease.neliveplayer.playerkit.sdk.model.SDKOptions;
import com.netease.neliveplayer.playerkit.sdk.model.VideoOptions;

public final class PlayerManager {

    private PlayerManager() {}

    public static void init(Context context, SDKOptions options) {
    }

    public static VodPlayer buildVodPlayer(Context context, String url, VideoOptions options) {
        return new VodPlayer(context, url, options);
    }
}
