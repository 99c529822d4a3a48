/*
 * Drives recording from WaveView callbacks. start clears the old playback, voice path, time label
 * and duration, then starts the record timer and sound animation. end calls preparePlayback and
 * stops both.
 */
package com.hjq.tangNet.mvp.mine;

import com.hjq.tangNet.widget.WaveView;

class IntroductionWaveListener implements WaveView.WaveCallListener {
    final MyIntroductionActivity activity;

    IntroductionWaveListener(MyIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void end() {
        activity.preparePlayback();
        activity.recordTimer.stopCounting();
        activity.soundView.stop();

    }

    @Override
    public void start() {
        activity.onRecordStart();
        // The player is stopped only while it is playing; reset then follows in either case, so
        // new recording never overlaps old playback.
        if (activity.player.isPlaying()) {
            activity.player.stop();
        }
        activity.player.reset();
        activity.soundView.stop();
        activity. voicePath = "";
        activity.tvTime.setText("");
        activity.voiceDuration = 0;
        activity.recordTimer.startCounting();
        activity.soundView.start();
    }
}
