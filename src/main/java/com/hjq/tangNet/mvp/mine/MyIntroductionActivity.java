/*
 * Screen for editing the user's self-introduction text and an optional voice clip. initData shows
 * a loading state and loads the card info into IntroductionLoadObserver, and submitIntroduction
 * posts the text with any clip to IntroductionSaveObserver. Recording goes through the shared
 * AudioRecorder: onRecordStart begins a new file and preparePlayback stops it and loads it into
 * the single MediaPlayer. preparePlayback also stores voicePath and voiceDuration, which the play,
 * clear and submit steps then read. recordStatus, the player and the timer handler are state
 * shared across these calls, and the player is released in onDestroy.
 */
package com.hjq.tangNet.mvp.mine;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbeno.tangNet.R;
import com.hjq.bar.TitleBar;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.widget.WaveView;
import com.hjq.toast.ToastUtils;

import app.api.ApiRequests;
import app.core.common.util.audio.AudioFileHelper;
import app.core.common.util.audio.AudioRecorder;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import me.xfans.lib.voicewaveview.VoiceWaveView;

/**
 * 修改自我介绍
 */
public class MyIntroductionActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_introduction;
    }

    @BindView(com.welbeno.tangNet.R.id.title)
    TitleBar title;
    @BindView(R.id.et_introduction)
    EditText etIntroduction;
    @BindView(R.id.wave_view)
    WaveView wave_view;
    @BindView(R.id.soundView)
    VoiceWaveView soundView;
    @BindView(R.id.tv_time)
    TextView tvTime;

    // -1: not recording, 0: recording started
    private int recordStatus = -1;
    /**
     * A single player is reused for every clip; it is reset before each new source and released in
     * onDestroy.
     */
    MediaPlayer player;
    /**
     * Path of the last recording that loaded. When it is empty, submitIntroduction sends no voice
     * file.
     */
    String voicePath;
    /**
     * Clip length in whole seconds, truncated from the player's milliseconds.
     */
    int voiceDuration;
    /**
     * Set on every onRecordStart call, even when a recording is already running; preparePlayback
     * measures the minimum length from it.
     */
    long recordStartTime;
    RecordTimerHandler recordTimer;

    @OnClick({R.id.view_play, R.id.iv_clear})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.view_play:
                play();
                break;
            case R.id.iv_clear:
                // Clearing returns the player to idle, so play has no source until another
                // recording is prepared; the empty path keeps the upload out of
                // submitIntroduction.
                player.reset();
                soundView.stop();
                voicePath = "";
                tvTime.setText("");
                voiceDuration = 0;
                break;
        }
    }

    private void play() {
        // The completion callback stops the wave animation so it does not keep running after the
        // clip ends.
        player.setOnCompletionListener(mp -> {
            soundView.stop();
        });
        player.start();
        soundView.start();
    }

    @Override
    protected void initView() {
        title.setRightTitle("保存");
        title.setRightColor(ContextCompat.getColor(this, R.color.color_363636));
        title.setOnTitleBarListener(new IntroductionTitleListener(this));

        player = new MediaPlayer();
        // The handler holds only weak references to the views, so queued messages do not keep them
        // reachable.
        recordTimer = new RecordTimerHandler(tvTime, wave_view);
        wave_view.setCallListener(new IntroductionWaveListener(this));


        soundView.setDuration(200L);
        soundView.setShowGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        soundView.addBody(55);
        soundView.addBody(100);
        soundView.addBody(55);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the counter and removing queued messages ends the one-second tick loop before
        // the player is released.
        recordTimer.stopCounting();
        recordTimer.removeCallbacksAndMessages(null);
        player.release();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pausing keeps the playback position while the screen is in the background.
        if (player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    protected void initData() {
        String id = UserSessionManager.getInstance().getUid();

        showLoading();
        ApiRequests.getCardInfo(id, this).subscribe(new IntroductionLoadObserver(this));
    }

    final void preparePlayback() {
        // Only a running recording is stopped; recordStatus then returns to -1 so a later
        // onRecordStart can begin a new one.
        if (recordStatus != -1) {
            AudioRecorder.getInstance().stop();
            recordStatus = -1;
        }
        // A recording of 1000 ms or less is rejected here, and voicePath keeps whatever value it
        // had before.
        if (System.currentTimeMillis() - recordStartTime <= 1000) {
            toast("录音时间不能少于1秒");
            return;
        }

        voicePath = AudioRecorder.getInstance().getFilePath();
        try {
            player.reset();
            player.setDataSource(voicePath);
            player.prepare();
            // Milliseconds are divided by 1000 and truncated; for example, 2500 ms gives 2.
            voiceDuration = (int) (player.getDuration() / 1000f);
        } catch (IOException e) {
            e.printStackTrace();
            // On a load error the clip is dropped, so submitting sends the text only.
            voicePath = "";
            voiceDuration = 0;
        }
    }

    final void onRecordStart() {
        // The time is stored before the status check, so a repeated call restarts the
        // minimum-length clock without starting a second recording.
        recordStartTime = System.currentTimeMillis();
        if (recordStatus != -1) {
            return;
        }
        // recordStatus becomes 0 only when the recorder reports a successful start; otherwise it
        // stays -1 and preparePlayback skips stop.
        if (AudioRecorder.getInstance().start(AudioFileHelper.createFilePath())) {
            recordStatus = 0;
        }
    }

    final void submitIntroduction() {
        String introduction = etIntroduction.getText().toString();
        // Empty text shows the field's hint as the message and sends nothing.
        if (TextUtils.isEmpty(introduction)) {
            ToastUtils.show(etIntroduction.getHint().toString());
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("uid", UserSessionManager.getInstance().getUid());
        params.put("introduce", introduction);

        // voice_file: 录音文件
        // voice_time: 录音时间
        Map<String, String> files = new HashMap<>();
        // voice_time is added only together with voice_file, so a duration is never sent without
        // the audio file.
        if (!TextUtils.isEmpty(voicePath)) {
            files.put("voice_file", voicePath);
            params.put("voice_time", voiceDuration + "");
        }
        ApiRequests.getTextWithMaps("/api/card/post_card_user_introduce.html", params, files, this).subscribe(new IntroductionSaveObserver(this, this).setLoadMsg("正在保存中"));
    }

    /**
     * Counts recording seconds on the looper of the thread that created it. It updates the time
     * label once a second in the form N' and stops itself at 60.
     */
    public static class RecordTimerHandler extends Handler {
        WeakReference<TextView> timeView;
        WeakReference<WaveView> waveViewRef;
        int seconds = 0;
        boolean running = false;

        public RecordTimerHandler(TextView timeView, WaveView waveView) {
            this.timeView = new WeakReference<>(timeView);
            this.waveViewRef = new WeakReference<>(waveView);
        }

        public void stopCounting() {
            running = false;
        }

        public void startCounting() {
            // Each start resets the count to 0 and queues the first tick one second later.
            seconds = 0;
            running = true;

            if (timeView.get() != null) {
                timeView.get().setText(seconds + "'");
            }

            sendEmptyMessageDelayed(0, 1000);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once stopped, the message is dropped without rescheduling, which ends the loop.
            if (!running) return;

            seconds++;
            if (timeView.get() != null) {
                timeView.get().setText(seconds + "'");
            }

            // At 60 ticks the wave view is stopped and counting ends; the next queued tick then
            // exits at the running check.
            if (seconds == 60) {
                waveViewRef.get().stop();
                stopCounting();
            }

            sendEmptyMessageDelayed(0, 1000);
        }
    }

}
