/*
 * Previews a video from the MP4_PATH extra, lets the user pick background music and set separate
 * music and video volumes through AudioDialog, then opens PublishActivity. The package-visible
 * volume fields are written by ResultVolumeListener and read by ResultActionListener and the next
 * button. initView must call readIntentArgs before initPlayer, because paths is allocated there.
 * Lifecycle callbacks forward resume and stop to the video player, and pause, resume and release
 * the shared AudioPlayer.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.video2.MediaPaths;
import com.hjq.tangNet.mvp.editor.dialog.AudioDialog;
import com.hjq.tangNet.mvp.editor.dialog.DeleteDialog;
import com.hjq.tangNet.mvp.camera.crop.LocalActivity;
import com.hjq.tangNet.mvp.camera.recorder.RxMergeVideoTask;
import com.hjq.tangNet.mvp.video.VideoProcessObserver;
import com.netease.neliveplayer.playerkit.sdk.PlayerManager;
import com.netease.neliveplayer.playerkit.sdk.VodPlayer;
import com.netease.neliveplayer.playerkit.sdk.model.CacheConfig;
import com.netease.neliveplayer.playerkit.sdk.model.DataSourceConfig;
import com.netease.neliveplayer.playerkit.sdk.model.SDKOptions;
import com.netease.neliveplayer.playerkit.sdk.model.VideoBufferStrategy;
import com.netease.neliveplayer.playerkit.sdk.model.VideoOptions;
import com.netease.neliveplayer.playerkit.sdk.model.VideoScaleMode;
import com.netease.neliveplayer.playerkit.sdk.view.AdvanceTextureView;
import com.netease.neliveplayer.proxy.config.NEPlayerConfig;
import com.netease.transcoding.TranscodingAPI;

public class ResultVideoActivity extends MyActivity {

    /**
     * Optional extra, copied on to PublishActivity only when no merge is done.
     */
    public static final String REPRINT_ID = "REPRINT_ID";
    /**
     * Key for an int origin extra; readIntentArgs defaults it to FROM_LOCAL when absent, and a
     * merged video is sent on as FROM_RECORD.
     */
    public static String FROM = "from";
    public static final int FROM_LOCAL = 1;
    public static final int FROM_RECORD = 2;
    private ImageView filterImage;
    private String videoPath;
    /**
     * Single-element clip list handed to the merge, filled from MP4_PATH.
     */
    private String[] paths;
    private DeleteDialog exitDialog;

    VodPlayer player;
    private AdvanceTextureView playerView;
    private int from;
    private AudioDialog audioPanel;
    float musicVolume;
    float videoVolume;

    /**
     * Both volumes start from MediaPaths.seekScale; the next button compares videoVolume with
     * seekScale to tell whether the user moved the video slider.
     */
    public ResultVideoActivity() {
        musicVolume = MediaPaths.seekScale;
        videoVolume = musicVolume;
    }

    private void initPlayer() {
        SDKOptions options = new SDKOptions();
        options.privateConfig = new NEPlayerConfig();
        PlayerManager.init(this, options);
        VideoOptions mVideoOptions = new VideoOptions();
        // 50 * 1024 * 1024 = 52,428,800 bytes of buffer.
        mVideoOptions.bufferSize = 50 * 1024 * 1024;
        mVideoOptions.bufferStrategy = VideoBufferStrategy.ANTI_JITTER;
        mVideoOptions.loopCount = -1;
        mVideoOptions.isAccurateSeek = true;
        DataSourceConfig dataSourceConfig = new DataSourceConfig();
        dataSourceConfig.cacheConfig = new CacheConfig(true, null);
        mVideoOptions.dataSourceConfig = dataSourceConfig;
        paths[0] = getIntent().getStringExtra(LocalActivity.MP4_PATH);
        player = PlayerManager.buildVodPlayer(getApplicationContext(), paths[0], mVideoOptions);
        // Starting at videoVolume makes the preview match the level the merge will use.
        player.setVolume(videoVolume);
        player.start();
        player.setupRenderView(playerView, VideoScaleMode.FIT);
    }

    private void readIntentArgs() {
        videoPath = getIntent().getStringExtra(LocalActivity.MP4_PATH);
        from = getIntent().getIntExtra(FROM, FROM_LOCAL);
        paths = new String[]{videoPath};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_result;
    }

    @Override
    protected void initData() {
        exitDialog = new DeleteDialog();
        // Confirming this dialog finishes the activity; onBackPressed shows it instead of leaving
        // directly.
        exitDialog.setCallback(() -> ResultVideoActivity.this.finish());
        audioPanel = new AudioDialog(this);
        audioPanel.setVolumeListener(new ResultVolumeListener(this));
        audioPanel.setPlayListener(new ResultActionListener(this));
    }

    @Override
    protected void initView() {
        readIntentArgs();
        filterImage = findViewById(R.id.filter_img);
        findViewById(R.id.close).setOnClickListener(new BackClickListener(this));
        playerView = findViewById(R.id.playerView);
        playerView.setOnSizeChangeListener(this::PlayerAdjustWindowSize);
        initPlayer();
        findViewById(R.id.next).setOnClickListener(view -> {
            // A merge runs when videoVolume differs from seekScale or a track is playing; for
            // example, if seekScale is 1.0 and the slider left videoVolume at 0.5, the video is
            // merged even with no music.
            if (videoVolume != MediaPaths.seekScale || AudioPlayer.getInstance().isPlaying()) {
                TranscodingAPI.TranMixAudio audio = new TranscodingAPI.TranMixAudio();
                // Mixes the AudioPlayer's current URL at musicVolume.
                audio.setFilePath(AudioPlayer.getInstance().getCurrentUrl());
                audio.setMixVolume(musicVolume);
                // The same MediaPaths.getMusicPath() given to the merge is what PublishActivity
                // receives, and it opens only when VideoProcessObserver's finish listener fires.
                RxMergeVideoTask.mergeVideos(this, paths, MediaPaths.getMusicPath(), audio, videoVolume).subscribe(new VideoProcessObserver(this).setFinishListener(() -> {
                    Intent intent1 = new Intent(this, PublishActivity.class);
                    intent1.putExtra(LocalActivity.MP4_PATH, MediaPaths.getMusicPath());
                    intent1.putExtra(FROM, FROM_RECORD);
                    startActivity(intent1);
                }));
            } else {
                Intent intent1 = new Intent(this, PublishActivity.class);
                intent1.putExtra(LocalActivity.MP4_PATH, videoPath);
                // The reprint id travels only on this unmerged path and only when non-empty.
                String mReprintId = getIntent().getStringExtra(REPRINT_ID);
                if (!TextUtils.isEmpty(mReprintId)) {
                    intent1.putExtra(REPRINT_ID, mReprintId);
                }
                startActivity(intent1);
            }
        });
        findViewById(R.id.music).setOnClickListener(view -> audioPanel.show());
    }

    @Override
    public void onBackPressed() {
        exitDialog.show(this);
    }

    /**
     * Mutates filterImage's LayoutParams object and assigns it to playerView, so both views then
     * hold the same params carrying the reported size.
     */
    private void PlayerAdjustWindowSize(int width, int height) {
        ViewGroup.LayoutParams params = filterImage.getLayoutParams();
        params.width = width;
        params.height = height;
        playerView.setLayoutParams(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and drops the video player, then releases the shared music player and the dialog.
        if (player != null) {
            player.stop();
        }
        player = null;
        AudioPlayer.getInstance().release();
        audioPanel.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the music is paused here; the video player is notified in onResume and onStop.
        AudioPlayer.getInstance().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onActivityResume(false);
        }
        AudioPlayer.getInstance().resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            player.onActivityStop(false);
        }
    }

}
