/*
 * Splits the dialog's volume events between the two audio sources: changes adjust the music, while
 * stop events adjust the video track.
 */
package com.hjq.tangNet.mvp.camera.result;

import com.hjq.tangNet.mvp.editor.dialog.AudioDialog;

// 音量调节监听器
class ResultVolumeListener implements AudioDialog.VolumeListener {
    final ResultVideoActivity activity;

    ResultVolumeListener(ResultVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVolumeChanged(float percent) {
        activity.musicVolume = percent;
        AudioPlayer.getInstance().setVolume(percent);
    }

    @Override
    public void onVolumeStopped(float percent) {
        activity.videoVolume = percent;
        // player must be non-null here; onDestroy sets it to null.
        activity.player.setVolume(percent);
    }
}
