/*
 * Hosts a vertically paged, full-screen video feed. A sticky VideoListParams event stores the
 * query and calls loadVideoList. That method picks one of three server requests, and the matching
 * observer appends the videos to pagerAdapter and posts a task that plays page 0.
 * VideoPageChangeListener then calls playVideoAt for each new page and requests more when the
 * second-to-last page is selected, with nextVideoId as the cursor. Each played video posts a
 * view-radar call, and postUpdateRadarStopTime reports the previous uid/video pair on page change,
 * on user-page clicks and on destroy.
 */
package com.hjq.tangNet.mvp.videolist;

import android.Manifest;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.welbeno.tangNet.R;
import com.welbeno.umeng.ShareHelper;
import com.dueeeke.videoplayer.player.VideoView;
import com.hjq.tangNet.bean.StartPlayInfo;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.editor.dialog.LoadingDialogHelper;
import com.hjq.tangNet.mvp.camera.result.PublishActivity;
import com.hjq.tangNet.mvp.download.DownloadTask;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.mvp.videolist.helper.VideoPlayHelper;
import com.hjq.tangNet.mvp.videolist.event.VideoListParams;
import com.hjq.tangNet.ui.bean.video.VideoDetailBean;
import com.hjq.tangNet.widget.VerticalViewPager;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.coustome.attachment.WebVideoAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.core.util.config.GlobalSwitch;
import app.api.ApiRequests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TikTok2Activity extends MyActivity {

    /**
     * Storage, audio and camera permissions that CameraClickListener checks, and requests when any
     * is missing, before it opens RecordActivity.
     */
    String[] requiredPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    private LoadingDialogHelper downloadDialog;

    /**
     * Request code matched in onActivityResult. An OK result with data under this code forwards
     * the current video to the first selected contact as an IM message.
     */
    public static final int REQUEST_CODE_FORWARD_TEAM = 110;

    /**
     * Cursor sent as next_vid. -1 means none, so the first request leaves it out. LoadMoreListener
     * and VideoPageChangeListener set it to the last loaded video's id before they ask for more.
     */
    int nextVideoId = -1;

    int currentPage;

    /**
     * Position most recently started by playVideoAt. The page listener compares against it to skip
     * replaying a page and to work out scroll direction.
     */
    int lastPlayedPage;

    /**
     * Holds the loaded video list. Observers append to it, and playback, load-more and
     * contact-count updates read it by position.
     */
    VideoPagerAdapter pagerAdapter;

    VerticalViewPager viewPager;

    VideoPlayHelper videoPlayHelper;

    SmartRefreshLayout refreshLayout;
    /**
     * Cover image shown until the first list result arrives; every list observer hides it on
     * success.
     */
    ImageView thumbView;

    /**
     * False when moving toward higher positions and true toward lower ones. It is set in
     * onPageScrolled and passed to the preload helper.
     */
    boolean isScrollingUp;

    /**
     * Set true after VideoPageChangeListener starts a load-more, and set false by the list
     * observers when a load-more succeeds. It is volatile, so writes are visible across threads.
     */
    volatile boolean isLoadingMore;

    /**
     * Query from the latest sticky event, reused for every load-more. It stays null until an event
     * arrives, and while it is null loadVideoList does nothing.
     */
    VideoListParams videoQuery;

    /**
     * Posts the video owner's uid to the contact-click endpoint. ContactClickObserver then writes
     * the returned count into the video at position in the adapter list.
     */
    public void constantClick(int position, VideoDetailBean currentVideo) {

        Map<String, String> params = new HashMap<>();
        params.put("uid", currentVideo.getUid());
        ApiRequests.getTextWithMap("/api/video/post_contact_click.html", params, TikTok2Activity.this)
                .subscribe(new ContactClickObserver(this, position));
    }

    /**
     * A sticky subscription on the main thread, so an event posted before this activity subscribed
     * is still delivered. It starts the first, non-load-more fetch. onDestroy removes the sticky
     * event so later subscribers don't receive it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEventList(VideoListParams videoQuery) {
        this.videoQuery = videoQuery;
        this.loadVideoList(videoQuery, false);
    }

    /**
     * uid and video id of the video now playing. playVideoAt sets them only after it has reported
     * the previous pair; postUpdateRadarStopTime and RadarStopTimeObserver read them.
     */
    String currentUid;

    String currentVideoId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiktok;
    }

    @Override
    protected void initView() {
        GlobalSwitch.setEnabled(false);
        setupStatusBar();
        initViewPager();
        this.findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        thumbView = (ImageView) this.findViewById(R.id.thumb);
        // When a query is already set, its cover image fills thumbView, which the list observers
        // hide once videos arrive.
        if (this.videoQuery != null) {
            Glide.with(this)
                    .load(videoQuery.getCoverImage())
                    .into(thumbView);
        }
        refreshLayout = (SmartRefreshLayout) this.findViewById(R.id.smart_refresh);
        // Pull-to-refresh stays off. Load-more also starts off, and VideoPageChangeListener turns
        // it on only while the last page is current.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        // Helper that supplies the URL and orientation to play for each video and controls
        // preloading; onDestroy releases it.
        videoPlayHelper = VideoPlayHelper.getInstance(this);
    }

    @Override
    protected void initData() {
        this.findViewById(R.id.camera).setOnClickListener(new CameraClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareHelper.onActivityResult(
                this,
                requestCode,
                resultCode,
                data
        );
        // Only an OK result with data under REQUEST_CODE_FORWARD_TEAM is handled. A missing
        // current video or an empty selection ends it without a message.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_FORWARD_TEAM) {
                VideoDetailBean currentVideo = this.pagerAdapter.getCurrentVideo();
                if (currentVideo == null) {
                    return;
                }
                ArrayList<String> selectedList = data.getStringArrayListExtra(ContactSelectActivity.RESULT_DATA);
                if (CommonUtil.isEmpty(selectedList)) {
                    return;
                }
                // The item type defaults to 1 when absent. Type 1 sends a person-to-person
                // message, and any other value sends a team message; both go only to the first
                // selected id.
                int type = data.getIntExtra("RESULT_ITEMTYPE", 1);
                WebVideoAttachment attachment = new WebVideoAttachment();
                attachment.setCover_url(currentVideo.getVideo_cover_image());
                attachment.setVideoId(currentVideo.getVideo_id() + "");
                attachment.setContent(currentVideo.getVideo_description());
                CustomMessageConfig config = new CustomMessageConfig();
                config.enableHistory = false;
                if (type == 1) { // single
                    IMMessage message = MessageBuilder.createCustomMessage(selectedList.get(0), SessionTypeEnum.P2P,
                            "分享video", attachment, config);
                    NIMClient.getService(MsgService.class).sendMessage(message, false);
                } else {
                    IMMessage message = MessageBuilder.createCustomMessage(selectedList.get(0), SessionTypeEnum.Team,
                            "分享video", attachment, config);
                    NIMClient.getService(MsgService.class).sendMessage(message, false);
                }
                toast("分享成功");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Reports the stop time for the video still playing before teardown. The sticky query is
        // then removed, and any exception from that step is ignored.
        postUpdateRadarStopTime();
        try {
            VideoListParams stickyEvent = EventBus.getDefault().getStickyEvent(VideoListParams.class);
            if (stickyEvent != null) {
                EventBus.getDefault().removeStickyEvent(stickyEvent);
                Log.d("CCC", "remove");
            }
        } catch (Exception ignored) {

        }
        super.onDestroy();
        // The shared player manager and the preload helper are released after super.onDestroy.
        com.dueeeke.videoplayer.player.VideoViewManager.instance().release();
        videoPlayHelper.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared player while the activity is in the background; onResume resumes it.
        com.dueeeke.videoplayer.player.VideoViewManager.instance().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.dueeeke.videoplayer.player.VideoViewManager.instance().resume();
    }

    private void initViewPager() {
        viewPager = (VerticalViewPager) findViewById(R.id.vvp);
        viewPager.setOffscreenPageLimit(3); //设置缓存的页面数量
        pagerAdapter = new VideoPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        // This listener drives playback, preloading and load-more as pages change.
        viewPager.setOnPageChangeListener(new VideoPageChangeListener(this));
    }

    /**
     * Picks a request from the query. byIndex fetches by index, and VideoListDialogObserver always
     * plays page 0 afterwards. User-video and filtered queries send a map with video_id and uid,
     * plus next_vid when the cursor is not -1.
     */
    void loadVideoList(VideoListParams videoQuery, boolean loadMore) {
        if (videoQuery == null) return;
        if (videoQuery.byIndex) {
            ApiRequests.getVideoDetailsByIndex(this, videoQuery.getVideoId(), UserSessionManager.getInstance().getUid())
                    .subscribe(new VideoListDialogObserver(this, this));
            return;
        }
        if (videoQuery.isUserVideos()) {
            Map<String, Object> params = new HashMap<>();
            // A video id of -1 means there is no starting video, so the activity closes instead of
            // sending a request.
            if (videoQuery.getVideoId() == -1) {
                finish();
                return;
            }
            params.put("video_id", videoQuery.getVideoId());
            params.put("uid", videoQuery.getUid());
            params.put("self_uid", videoQuery.getSelfUid());
            // next_vid is present only after a load-more has set the cursor.
            if (nextVideoId != -1) {
                params.put("next_vid", nextVideoId);
            }
            NextVideoObserver observer = new NextVideoObserver(this, loadMore);
            ApiRequests.getVideoDetailsMapList(this, params)
                    .subscribe(observer);
            return;
        }

        // Example: video 42, uid u, category -1, empty search name, country 3, city -1 and cursor
        // -1 produce a map of video_id=42, uid=u and country_id=3.
        Map<String, Object> params = new HashMap<>();
        if (videoQuery.getVideoId() == -1) {
            finish();
            return;
        }
        params.put("video_id", videoQuery.getVideoId());
        params.put("uid", videoQuery.getUid());
        if (videoQuery.getCategoryId() != -1) { // -1 时不过滤分类
            params.put("category_id", videoQuery.getCategoryId());
        }
        if (!TextUtils.isEmpty(videoQuery.getSearchName())) {
            params.put("search_name", videoQuery.getSearchName());
        }
        // Country follows the same -1 rule, and the search name is sent only when it is non-empty.
        if (videoQuery.getCountryId() != -1) {
            params.put("country_id", videoQuery.getCountryId());
        }
        if (videoQuery.getCityId() != -1) { // -1 时不过滤城市
            params.put("city_id", videoQuery.getCityId());
        }
        if (nextVideoId != -1) {
            params.put("next_vid", nextVideoId);
        }
        ApiRequests.getVideoDetailsByMap(TikTok2Activity.this, params)
                .subscribe(new VideoListObserver(this, loadMore));
    }

    /**
     * Lets content draw under the status bar. The top inset is replaced by 0 so the layout is not
     * pushed down, and the bar is made transparent. Both calls exist from API 21.
     */
    protected void setupStatusBar() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {//如果SDK版本高于20 View透明状态栏
            View decorView = getWindow().getDecorView();
            decorView.setOnApplyWindowInsetsListener((v, insets) -> {
                // The default handling runs first so its insets are kept; only the top value is
                // then changed.
                WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                return defaultInsets.replaceSystemWindowInsets(
                        defaultInsets.getSystemWindowInsetLeft(),
                        0,
                        defaultInsets.getSystemWindowInsetRight(),
                        defaultInsets.getSystemWindowInsetBottom());
            });
            // Requests a new inset pass so the listener takes effect on the current window at
            // once.
            ViewCompat.requestApplyInsets(decorView);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
    }

    /**
     * 开始播放指定位置的视频
     */
    final void playVideoAt(int position) {
        // Searches the pager's attached children for the one whose holder position matches. If
        // none matches, nothing plays and no state changes.
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = viewPager.getChildAt(i);
            // Each child's tag is cast to the adapter's ViewHolder, so the adapter must set it on
            // every page view.
            VideoPagerAdapter.ViewHolder viewHolder = (VideoPagerAdapter.ViewHolder) itemView.getTag();
            if (viewHolder.position != position) continue;
            VideoView videoView = itemView.findViewById(R.id.video_view);

            VideoDetailBean current = pagerAdapter.getVideos().get(position);
            // The helper maps the stored video URL to the URL to play and a portrait flag.
            StartPlayInfo startPlayInfo = videoPlayHelper.getStartPlayInfo(current.getVideo_url());
            String url = startPlayInfo.getUrl();
            boolean portrait = startPlayInfo.isPortrait();
            // For a non-http URL the orientation is measured from the file itself. Width 720 and
            // height 1280 gives portrait true; equal sides, or any failure to read or parse, gives
            // false.
            if (!url.startsWith("http")) {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    Uri videoUrl = Uri.parse(url);
                    mmr.setDataSource(getActivity(), videoUrl);
                    String width = mmr.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    String height = mmr.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    if (Float.parseFloat(width) < Float.parseFloat(height)) portrait = true;
                    else portrait = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    portrait = false;
                } finally {
                    // release is called in finally so the retriever is freed even when reading
                    // fails; an exception from release is ignored.
                    try {
                        mmr.release();
                    } catch (Exception ignored) {
                    }
                }
            }

            videoView.setScreenScaleType(portrait ? 5 : 0);
            videoView.setUrl(url);
            videoView.start();
            // The order matters here. The previous uid/video pair is reported by
            // postUpdateRadarStopTime before currentUid and currentVideoId are overwritten with
            // this video's values.
            lastPlayedPage = position;
            postUpdateRadarStopTime();
            currentUid = current.getUid();
            currentVideoId = current.getVideo_id() + "";
            postViewRadar(current.getUid(), current.getVideo_id());
            return;
        }
    }

    /**
     * Sends the own uid, the owner's uid and the video id as strings. ViewRadarObserver only logs
     * the reply.
     */
    private void postViewRadar(String uid, int videoId) {
        Map<String, String> params = new HashMap<>();
        params.put("self_uid", UserSessionManager.getInstance().getUid()); // 自己的id
        params.put("uid", uid); // 目标用户id
        params.put("video_id", videoId + "");
        ApiRequests.getTextWithMap("/api/video/post_view_video_radar.html", params, this)
                .subscribe(new ViewRadarObserver(TikTok2Activity.this));
    }

    /**
     * The pair last reported with a successful reply, set by RadarStopTimeObserver; it lets repeat
     * reports of the same pair be skipped.
     */
    String lastRadarUid;

    String lastRadarVideoId;

    /**
     * Returns early when either current value is empty, which means nothing has played yet, or
     * when the pair equals the last one reported with success. For example, once user u with video
     * 7 has been reported and answered, a later call while u/7 is still current sends nothing.
     */
    public void postUpdateRadarStopTime() {
        if (TextUtils.isEmpty(currentUid) || TextUtils.isEmpty(currentVideoId)) return;
        if (currentUid.equals(lastRadarUid) && currentVideoId.equals(lastRadarVideoId)) return;
        Map<String, String> params = new HashMap<>();
        params.put("self_uid", UserSessionManager.getInstance().getUid()); // 自己的id
        params.put("uid", currentUid); // 对方id
        params.put("detail_type", "view_video"); //详情地图类型
        params.put("video_id", currentVideoId); // 视频id
        ApiRequests.getTextWithMap("/api/member/post_update_radar_stop_time.html", params, this)
                .subscribe(new RadarStopTimeObserver(this));
    }

    /**
     * Opens PublishActivity with the video in the video extra; putExtra needs the bean to be
     * Serializable or Parcelable.
     */
    public void reprint(VideoDetailBean video) {
        Intent intent = new Intent(this, PublishActivity.class);
        intent.putExtra("video", video);
        startActivity(intent);
    }

    /**
     * The loading dialog is created once and then reused; update() writes progress into it and
     * dismisses it.
     */
    public void showDonwloadDialog() {
        if (downloadDialog == null) {
            downloadDialog = new LoadingDialogHelper(false);
        }
        downloadDialog.show(this);
    }

    /**
     * Handles download events on the main thread by state. download shows a percentage, over scans
     * the saved file and dismisses the dialog, and error dismisses it. Other states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(DownloadTask info) {
        if ("download".equals(info.getState())) {
            // 更新进度
            float percent = (float) info.getDownloadedLength() / info.getTotalLength() * 100.0F;
            String slPrecent = String.format("%.2f", percent) + "%";
            downloadDialog.updateMessage("下载中 " + slPrecent);
        } else if ("over".equals(info.getState())) {
            Log.d("CCC", "info.getTotalPath() " + info.getFilePath());
            // Broadcasts a media scan of the saved file's path so it shows up in media listings.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(info.getFilePath())));
            toast("保存成功");
            downloadDialog.dismiss();

        } else if ("error".equals(info.getState())) {
            toast("下载出错");
            downloadDialog.dismiss();
        }
    }
}
