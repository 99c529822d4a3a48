/*
 * Shows the seek bar's progress in a label and, on every change, passes it as a fraction to the
 * dialog volume listener's onVolumeStopped.
 */
package com.hjq.tangNet.mvp.editor.dialog;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * 进度条监听，显示当前数值并回调比例
 */
class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {

    final AudioDialog owner;
    final TextView label;

    SpeedSeekListener(AudioDialog holder, TextView label) {
        this.owner = holder;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        label.setText(String.valueOf(progress));
        if (owner.volumeListener != null) {
            // Dividing by 100f gives a float, so progress 75 becomes 0.75.
            owner.volumeListener.onVolumeStopped(progress / 100f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
