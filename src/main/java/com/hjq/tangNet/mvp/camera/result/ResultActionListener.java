/*
 * Routes the music dialog's play and stop events to the AudioPlayer singleton.
 */
package com.hjq.tangNet.mvp.camera.result;

import com.hjq.tangNet.mvp.editor.dialog.AudioDialog;

// 配乐播放监听器
class ResultActionListener implements AudioDialog.PlaybackListener {
    final ResultVideoActivity activity;

    ResultActionListener(ResultVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlay(String url) {
        AudioPlayer.getInstance().playUrl(url);
        // Applying musicVolume after each playUrl keeps a newly chosen track at the slider's
        // current level.
        AudioPlayer.getInstance().setVolume(activity.musicVolume);
    }

    @Override
    public void onStop() {
        AudioPlayer.getInstance().release();
    }
}
