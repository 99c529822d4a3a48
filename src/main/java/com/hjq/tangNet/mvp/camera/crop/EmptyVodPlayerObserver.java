/*
 * Overrides these SimpleVodPlayerObserver callbacks with empty bodies, so an observer built on it
 * ignores those player events and a subclass overrides only the ones it needs.
 */
package com.hjq.tangNet.mvp.camera.crop;

import com.netease.neliveplayer.playerkit.sdk.extension.SimpleVodPlayerObserver;
import com.netease.neliveplayer.playerkit.sdk.model.StateInfo;

/**
 * 空实现
 */
public class EmptyVodPlayerObserver extends SimpleVodPlayerObserver {

    @Override
    public void onStateChanged(StateInfo stateInfo) {
    }

    @Override
    public void onDecryption(int result) {
    }

    @Override
    public void onAudioVideoUnsync() {
    }

    @Override
    public void onHttpResponseInfo(int code, String responInfo) {
    }

    @Override
    public void onCurrentPlayProgress(long position, long duration, float percent, long ddlPercent) {
    }
}
