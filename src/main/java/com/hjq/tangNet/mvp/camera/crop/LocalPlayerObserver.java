/*
 * Reacts to player preparation by setting the activity's prepared flag, which NextClickListener
 * checks before trimming; other callbacks keep their empty defaults.
 */
package com.hjq.tangNet.mvp.camera.crop;

import com.netease.neliveplayer.playerkit.sdk.model.MediaInfo;

class LocalPlayerObserver extends EmptyVodPlayerObserver {
    private final LocalActivity activity;


    LocalPlayerObserver(LocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaInfo mediaInfo) {
        super.onPrepared(mediaInfo);
        activity.prepared = true;
    }
}
