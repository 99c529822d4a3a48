/*
 * Plays a local video and lets the user choose a time window on a thumbnail strip before trimming
 * the video to a new file. initView builds the player and wires the listeners. initData reads the
 * duration, derives the pixel-per-millisecond scale and the default window, then loads thumbnails.
 * Dragging the ThumbnailView borders calls onSelectionChanged, which recomputes mStartTime and
 * mEndTime in milliseconds, while PositionListener keeps playback looping inside that window and
 * moves the position bar. The next button calls trimVideo only after LocalPlayerObserver has
 * marked the player prepared, and the cut file then opens in ResultVideoActivity.
 */
package com.hjq.tangNet.mvp.camera.crop;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.camera.result.ResultVideoActivity;
import com.hjq.tangNet.mvp.video2.MediaPaths;
import com.hjq.tangNet.mvp.video.VideoProcessObserver;
import com.hjq.tangNet.widget.ThumbnailView;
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
import com.netease.neliveplayer.sdk.NELivePlayer;
import com.netease.transcoding.MediaMetadata;
import com.netease.transcoding.TranscodingAPI;

import app.util.DisplayUtil;

public class LocalActivity extends MyActivity {

    /**
     * Intent extra key for the video path, used both for this screen's input and for the trimmed
     * file passed on.
     */
    public static String MP4_PATH = "MP4_PATH";

    private AdvanceTextureView playerView;
    ThumbnailView thumbView;
    private RecyclerView thumbRecycler;
    // playback position indicator
    View videoBar;
    // play/pause toggle, selected while paused
    View stopView;
    public int mThumbSelTime = 15; // selected length in seconds
    /**
     * 当前选中的开始时间
     */
    public float mStartTime = 0;
    /**
     * 当前选中的结束时间
     */
    public volatile float mEndTime;
    /**
     * Video length in milliseconds from the retriever metadata. All time fields here are in
     * milliseconds except mThumbSelTime.
     */
    public int mVideoDuration;
    /**
     * Number of thumbnails the strip is divided into; ChooseCoverActivity and the adapters use it
     * too.
     */
    public static int DEFAULT_SIZE = 10;

    VodPlayer player;
    /**
     * Screen pixels per millisecond of the visible window: screen width over 15000 for long
     * videos, or over the full duration for short ones.
     */
    float pixelsPerMs;
    CropThumbnailAdapter thumbAdapter;
    /**
     * True when the video is at most 15000 ms, so the whole video fits the strip without
     * scrolling.
     */
    boolean shortVideo;
    /**
     * Set while the user drags a border. PositionListener stops moving the bar until onScrollEnded
     * clears this flag.
     */
    boolean seeking;
    /**
     * Set by LocalPlayerObserver once the player is prepared; trimming is refused before that.
     */
    boolean prepared;
    boolean released;
    int totalScrollRange;
    /**
     * Horizontal scroll of the thumbnail list in pixels, added to the left border position for
     * long videos.
     */
    public int mHorizontalScrollOffset;
    private String TAG = "LocalActivity";
    /**
     * Kept as a one-element array, the form that cutVideo receives as its source.
     */
    String[] mediaPath = new String[1];
    private TextView selTimeText;
    /**
     * Both listeners are kept in fields so that releasePlayer can unregister the same instances.
     */
    NELivePlayer.OnCurrentPositionListener positionListener = new PositionListener(this);
    EmptyVodPlayerObserver playerObserver = new LocalPlayerObserver(this);

    public static void start(Activity activity, String videoPath){
        Intent intent = new Intent(activity, LocalActivity.class);
        intent.putExtra(MP4_PATH, videoPath);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local;
    }

    @Override
    protected void initView() {
        // The player SDK is initialised before PlayerManager.buildVodPlayer is called below.
        initSdk();
        playerView = (AdvanceTextureView) findViewById(R.id.playerView);

        VideoOptions options = new VideoOptions();
        // 50 MB playback buffer.
        options.bufferSize = 50 * 1024 * 1024;
        options.bufferStrategy = VideoBufferStrategy.ANTI_JITTER;
        options.loopCount = -1;
        options.isAccurateSeek = true;
        DataSourceConfig dataSourceConfig = new DataSourceConfig();
        dataSourceConfig.cacheConfig = new CacheConfig(true, null);
        options.dataSourceConfig = dataSourceConfig;
        mediaPath[0] = getIntent().getStringExtra(MP4_PATH);
        player = PlayerManager.buildVodPlayer(getApplicationContext(), mediaPath[0], options);
        // Registering with true here is undone by registering with false in releasePlayer.
        player.registerPlayerObserver(playerObserver, true);
        player.start();
        player.setupRenderView(playerView, VideoScaleMode.FIT);

        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.next).setOnClickListener(new NextClickListener(this));
        selTimeText = (TextView) findViewById(R.id.selTimeTv);
        videoBar = findViewById(R.id.videoBar);
        thumbRecycler = findViewById(R.id.local_thumb_recycler);
        thumbRecycler.setLayoutManager(new LinearLayoutManager(LocalActivity.this, LinearLayoutManager.HORIZONTAL, false));
        thumbView = findViewById(R.id.local_thumb_view);
        thumbView.setOnScrollBorderListener(new ThumbnailScrollListener(this));
        thumbRecycler.addOnScrollListener(new VideoScrollListener(this));
        stopView = findViewById(R.id.stop);
        findViewById(R.id.stop).setOnClickListener(new PlayPauseClickListener(this));
        player.registerPlayerCurrentPositionListener(32, positionListener, true);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the player and detaches both listeners when the screen is destroyed.
        releasePlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onActivityStop(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onActivityResume(false);
            // The stop view is selected while playback is paused by the user or by trimVideo, so
            // the video stays paused after returning.
            if (stopView.isSelected()) {
                player.pause();
            }
        }
    }

    /**
     * 当滑动条更新后，重置视频播放位置
     */
    public void releaseVideoBar() {
        if (videoBar != null) {
            // Places the bar at the left border plus the border bitmap's width, which is the start
            // of the selected window.
            videoBar.setTranslationX(thumbView.getLeftInterval() + thumbView.getBitmapWidth());
        }
    }

    private void loadThumbnails() {
        TranscodingAPI.SnapshotPara para = new TranscodingAPI.SnapshotPara();
        // Uses the same 15000 ms threshold that decides the scrolling mode in onSelectionChanged
        // and PositionListener.
        shortVideo = mVideoDuration <= 15000;
        try {
            // A 12000 ms video gives 1200 ms between frames, so ten frames cover it. Longer videos
            // get 1500 ms, which spreads ten frames across one 15 s screen width.
            int interval = shortVideo ? mVideoDuration / DEFAULT_SIZE : 15000 / DEFAULT_SIZE;
            String videoPath = mediaPath[0];
            para.setFilePath(videoPath);
            para.setStart(0);
            para.setInterval(interval);
            para.setDuration(0);
            // Frames are requested at 50 x 30 dp.
            para.setOutWidth(DisplayUtil.dp2px(getApplicationContext(), 50.0F));
            para.setOutHeight(DisplayUtil.dp2px(getApplicationContext(), 30.0F));
            para.setSdk_record(true);
            MediaMetadata.MetaData metaData = TranscodingAPI.getInstance().getMediaInfo(videoPath);
            if (metaData != null) {
                Log.d(TAG, metaData.toString());
            }
        } catch (Exception e) {
            toast("无法读取该视频");
            return;
        }

        // Snapshots need a successful SDK init; on failure a toast appears and no thumbnails load.
        boolean res =
                TranscodingAPI.getInstance().init(getApplicationContext(), MediaPaths.hashSeed);
        if (!res) {
            toast("鉴权失败，请仔细检查appkey 或保持手机联网");
            return;
        }

        RxSnapShotTask.snapshot(this, para, shortVideo).subscribe(new SnapshotObserver(this));
    }

    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.registerPlayerCurrentPositionListener(32, positionListener, false);
            player.registerPlayerObserver(playerObserver, false);
        }
        // Null afterwards, so onPause and onResume skip the player.
        player = null;
    }

    final void trimVideo() {
        // Pausing first and selecting the stop view keeps the preview paused while the cut runs
        // and after returning to this screen.
        if (player.isPlaying()) {
            player.pause();
            stopView.setSelected(true);
        }
        TranscodingAPI.TranTimeCut cut = new TranscodingAPI.TranTimeCut();
        cut.setStart((int) mStartTime);
        // Times are truncated to whole milliseconds: a start of 3000.5 and an end of 18000.9 give
        // start 3000 and duration 15000.
        cut.setDuration((int) (mEndTime - mStartTime));

        RxCutVideoTask.cutVideo(LocalActivity.this, mediaPath, MediaPaths.getCutPath(), cut)
                .subscribe(new VideoProcessObserver(this, true).setFinishListener(() -> {
                    Intent intent = new Intent(LocalActivity.this, ResultVideoActivity.class);
                    intent.putExtra(MP4_PATH, MediaPaths.getCutPath());
                    intent.putExtra(ResultVideoActivity.FROM, 1);
                    startActivity(intent);
                }));
    }

    private void initSdk() {
        SDKOptions options = new SDKOptions();
        options.privateConfig = new NEPlayerConfig();
        PlayerManager.init(LocalActivity.this, options);
    }

    final void onSelectionChanged(boolean fromUser) {
        // Long videos scroll, so the left border plus the list's scroll offset is taken as a
        // fraction of the whole strip width. An offset of 540 in a 2160 px range of a 60000 ms
        // video gives a start of 15000 ms. A 720 px window on a 1080 px screen then gives 10 s and
        // an end of 25000 ms.
        if (!shortVideo) {
            totalScrollRange = thumbRecycler.computeHorizontalScrollRange();
            float curOffset = thumbView.getLeftInterval() + mHorizontalScrollOffset;
            float startRatio = curOffset / totalScrollRange;
            mStartTime = mVideoDuration * startRatio;
            // The window length truncates to whole seconds, with the full screen width standing
            // for 15 s.
            mThumbSelTime = (int) ((thumbView.getRightInterval() - thumbView.getLeftInterval())
                    / DisplayUtil.getScreenWidth(getApplicationContext()) * 15);
            selTimeText.setText("已选取" + mThumbSelTime + "秒");
            mEndTime = mStartTime + mThumbSelTime * 1000;
        } else {
            // Short videos fill the view, so border positions are fractions of its width. With
            // width 1000, borders at 200 and 800 and a 10000 ms video, the window is 2000 to 8000
            // ms.
            float leftThumb = thumbView.getLeftInterval();
            float rightThumb = thumbView.getRightInterval();
            float start = leftThumb / thumbView.getWidth();
            mStartTime = mVideoDuration * start;
            float end = rightThumb / thumbView.getWidth();
            mEndTime = mVideoDuration * end;

            int secondsSelected = (int) ((mEndTime - mStartTime) / 1000);
            // The label shows at least one second even when the window is shorter.
            if (secondsSelected < 1) {
                secondsSelected = 1;
            }
            selTimeText.setText("已选取" + secondsSelected + "秒");
        }
        // Only user drags seek and move the bar; programmatic border changes only update the
        // times.
        this.seeking = fromUser;
        if (seeking) {
            player.seekTo((long) mStartTime);
            releaseVideoBar();
        }
    }


    @Override
    public boolean statusBarDarkFont() {
        return false;
    }

    /**
     * Assumes all items share one width. With first visible item 3 at 108 px wide and its left
     * edge at -20, the result is 3 * 108 + 20 = 344 px scrolled.
     */
    public int getScollXDistance(RecyclerView rv) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemWidth = firstVisibleChildView.getWidth();
        return position * itemWidth - firstVisibleChildView.getLeft();
    }

    public int getTotalWidth(RecyclerView rv) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemWidth = firstVisibleChildView.getWidth();

        // Width of all items at the first visible item's width, plus how far that item is scrolled
        // past the left edge.
        return  itemWidth * thumbAdapter.getDatas().size() - firstVisibleChildView.getLeft();
    }

    @Override
    protected void initData() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String duration;
        try {
            retriever.setDataSource(getApplicationContext(), Uri.parse(mediaPath[0]));
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // A missing duration ends the screen, because every later scale depends on it.
        if (duration == null) {
            toast("无法读取该视频");
            finish();
            return;
        }
        mVideoDuration = Integer.parseInt(duration);
        // Long videos open with a 15 s window at the start, and the screen width stands for 15000
        // ms, e.g. 1080 / 15000 = 0.072 px per ms. Because seconds are truncated, this branch
        // needs at least 16000 ms.
        if ((mVideoDuration / 1000) > 15) {
            mThumbSelTime = 15;
            pixelsPerMs = DisplayUtil.getScreenWidth(getApplicationContext()) / 15000f;
            mEndTime = mThumbSelTime * 1000;
        } else {
            // Otherwise the whole video is selected and spans the screen.
            mThumbSelTime = mVideoDuration / 1000;
            pixelsPerMs = DisplayUtil.getScreenWidth(getApplicationContext()) / (float) mVideoDuration;
            mEndTime = mVideoDuration;
        }

        // The minimum border gap is one second of pixels under 30 s and two seconds otherwise,
        // e.g. 0.072 * 2000 = 144 px.
        if (mVideoDuration < 30000) {
            thumbView.setMinInterval((int) (pixelsPerMs * 1000));
        } else {
            thumbView.setMinInterval((int) (pixelsPerMs * 2000));
        }

        // The adapter is created only after the duration is known, and thumbnails are requested
        // after that.
        thumbAdapter = new CropThumbnailAdapter(this);
        thumbRecycler.setAdapter(thumbAdapter);
        loadThumbnails();
    }
}
