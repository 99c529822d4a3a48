/*
 * Exercises the video side of the app under Robolectric: recording a segment, publishing a local
 * video through its picker screens, saving and deleting drafts, trimming a long clip, adding
 * music, resuming downloads and checking the transcoder key. No real media exists: video writes a
 * small placeholder file and registers its length, track and frames with Robolectric's media
 * shadows, and mediaStoreHolds registers a content provider under the media store's authority.
 * Screens a test opens are built from the intents their caller queued and answered with
 * receiveResult (pick), while asynchronous steps are awaited with idleUntil. Downloads are
 * followed by registering the test itself on EventBus and collecting each DownloadTask state
 * posted.
 */
package com.hjq.tangNet.mvp.camera;

import static backend.BackendAnswers.idleUntil;
import static backend.BackendAnswers.success;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.media.MediaFormat;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.tangNet.mvp.camera.cover.ChooseCoverActivity;
import com.hjq.tangNet.mvp.camera.cover.CoverBitmapHolder;
import com.hjq.tangNet.mvp.camera.crop.LocalActivity;
import com.hjq.tangNet.mvp.camera.recorder.RecordActivity;
import com.hjq.tangNet.mvp.camera.result.AudioPlayer;
import com.hjq.tangNet.mvp.camera.result.ClassIfyActivity;
import com.hjq.tangNet.mvp.camera.result.PublishActivity;
import com.hjq.tangNet.mvp.camera.result.ResultVideoActivity;
import com.hjq.tangNet.mvp.camera.result.SearchPositionActivity;
import com.hjq.tangNet.mvp.camera.result.SelectCommunityActivity;
import com.hjq.tangNet.mvp.camera.result.SelectVideoTagActivity;
import com.hjq.tangNet.mvp.camera.result.WhoCanSeeActivity;
import com.hjq.tangNet.mvp.camera.videopick.VideoPickActivity;
import com.hjq.tangNet.mvp.download.DownloadFiles;
import com.hjq.tangNet.mvp.download.DownloadTask;
import com.hjq.tangNet.mvp.download.SimpleDownloadManager;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.mvp.mine.LocalDraftActivity;
import com.hjq.tangNet.mvp.video2.MediaPaths;
import com.hjq.tangNet.ui.bean.AudioItem;
import com.hjq.tangNet.ui.bean.RecommendVideoBean;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.bean.dao.LocalAudioBean;
import com.hjq.tangNet.ui.bean.dao.LocalVideoBean;
import com.netease.transcoding.TranscodingAPI;
import com.welbeno.tangNet.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import app.api.ApiRequests;
import backend.Backend;
import backend.BackendAnswers;
import backend.BizEndpoints;
import backend.VideoEndpoints;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {

    /**
     * The uid setUp signs in with; publishThroughEachPicker replaces that user but still fetches
     * the feed for this uid.
     */
    static final String UID = "cam-user";
    Application app;

    @Before
    public void setUp() {
        // Runs before each test, so each starts with the backend up and UID in the session.
        app = signedInWithCamera(UID);
    }

    /** The backend runs, uid is signed in, camera, microphone and storage are granted and the media folders exist. */
    static Application signedInWithCamera(String uid) {
        // Starts the backend before the session is set and before any screen is built.
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // The session user comes from JSON holding only a uid and an IM token; no registration
        // takes place.
        UserSessionManager.getInstance().setUser(new Gson().fromJson(
                "{\"uid\":\"" + uid + "\",\"yunxin_token\":\"tok\"}", UserBean.class));
        // Granting these up front lets the recorder and pickers pass their permission checks
        // without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // MediaPaths keeps its folders for the process; each test has fresh app folders
        new File(MediaPaths.getTempDir()).mkdirs();
        new File(MediaPaths.getDraftDir()).mkdirs();
        // Every source the shadow media player opens reports 1000 ms and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return app;
    }

    /** A tap starts a segment (the recorder answers through handleMessage), a second tap ends it. */
    @Test
    public void recordOneSegmentShowsOk() throws InterruptedException {
        // The upload entry is visible before any recording and is gone once a segment exists.
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        View button = record.findViewById(R.id.record_btn);
        assertEquals(View.VISIBLE, record.findViewById(R.id.upload).getVisibility());

        // Idling lets the recorder's start reach the screen: the button shows selected and the
        // camera switch is hidden.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(button.isSelected());
        assertEquals(View.INVISIBLE, record.findViewById(R.id.camera).getVisibility());

        Thread.sleep(1100); // taps within a second are ignored
        // The second tap ends the segment; ok appears, upload goes and the temp folder holds
        // exactly the one segment file.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(button.isSelected());
        assertEquals(View.VISIBLE, record.findViewById(R.id.ok).getVisibility());
        assertEquals(View.GONE, record.findViewById(R.id.upload).getVisibility());
        assertEquals(1, new File(MediaPaths.getTempDir()).listFiles().length);
    }

    /** Publish a local video, each choice made on the screen its row opens; the video heads the feed. */
    @Test
    public void publishThroughEachPicker() throws IOException {
        // A registered user replaces the default one, so the circle created below belongs to them.
        BackendAnswers.Screen screen = BackendAnswers.start();
        UserBean user = BackendAnswers.register(screen, "86", "13800000418", "骑手");
        UserSessionManager.getInstance().setUser(user);
        success(ApiRequests.submitFullForm(screen, user.getUid(), "周末骑行", 3, 0, 1, 2, "0", "0", "", "{}",
                new String[]{"一起骑车"}, "[]"));
        // The newest post is the one submitFullForm just made, so its community_id names the
        // circle to pick later.
        String circle = BizEndpoints.posts().get(BizEndpoints.posts().size() - 1).get("community_id").getAsString();
        File clip = video("clip.mp4");
        // the frame where the cover window rests, told apart by its size
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 10_000, Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888));
        // open returns once the cover shows, so the clip's frame has been read.
        PublishActivity publish = open(clip);
        ((EditText) publish.findViewById(R.id.content)).setText("周末海边的日落");

        // Each pick taps a row on the publish screen, runs the picker it opens and hands the
        // result back; the row's label then shows the choice.
        pick(publish, R.id.classify_rl, ClassIfyActivity.class, classify -> tapRow(classify, 1));
        assertEquals("旅行", text(publish, R.id.classify_tv));
        pick(publish, R.id.position_rl, SearchPositionActivity.class, search -> {
            tapRow(search, -1); // the places near the user are listed first
            ((EditText) search.findViewById(R.id.input)).setText("外滩");
            // Searching for 外滩 leaves exactly one result, whose tap picks the place.
            search.findViewById(R.id.search_btn).performClick();
            RecyclerView list = search.findViewById(R.id.recycler);
            idleUntil(() -> list.getChildCount() == 1);
            list.getChildAt(0).performClick();
        });
        assertEquals("上海市黄浦区中山东一路", text(publish, R.id.position_tv));
        pick(publish, R.id.choose_rl, WhoCanSeeActivity.class, who -> who.findViewById(R.id.friend_ll).performClick());
        assertEquals("好友", text(publish, R.id.choose_tv));
        // The tag screen is itself a caller: it opens the community picker, whose first row is the
        // circle made above, and passes that choice on to the publish screen.
        pick(publish, R.id.shoop_rl, SelectVideoTagActivity.class,
                tag -> pick(tag, R.id.linear_community, SelectCommunityActivity.class, community -> tapRow(community, 0)));
        assertEquals("周末骑行", text(publish, R.id.shoop_tv));

        // The cover screen is built from publish's queued intent; a down and up at (5, 5) on the
        // choice window makes it take the frame where the window rests.
        publish.findViewById(R.id.cover_fl).performClick();
        ChooseCoverActivity cover = Robolectric.buildActivity(ChooseCoverActivity.class,
                shadowOf(publish).getNextStartedActivity()).setup().get();
        View window = cover.findViewById(R.id.choiceCoverView);
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        // Width tells the frames apart: the plain first frame is 72 wide and the one at 10000 is
        // 36 wide, so the wait holds until the chosen cover is the latter.
        idleUntil(() -> CoverBitmapHolder.selectedCover != null && CoverBitmapHolder.selectedCover.getWidth() == 36);
        ((TitleBar) cover.findViewById(R.id.title)).getRightView().performClick();
        assertEquals(36, ((BitmapDrawable) ((ImageView) publish.findViewById(R.id.cover)).getDrawable()).getBitmap().getWidth());

        // Publishing ends by starting a HomeActivity; the wait holds until such a start is queued.
        publish.findViewById(R.id.publish_btn).performClick();
        idleUntil(() -> shadowOf(publish).peekNextStartedActivity() != null
                && shadowOf(publish).peekNextStartedActivity().getComponent().getClassName().endsWith("HomeActivity"));
        // Backend.find maps the file name to its stored path, which lies under /upload/.
        assertTrue(Backend.find("clip.mp4").startsWith("/upload/"));
        List<RecommendVideoBean> feed = new ArrayList<>();
        // Errors are ignored, so a failed fetch leaves feed empty and the wait below does not end
        // on it.
        ApiRequests.getRecommendVideos(publish, 0, UID, "new").subscribe(feed::addAll, e -> { });
        idleUntil(() -> !feed.isEmpty());
        assertEquals("周末海边的日落", feed.get(0).getVideo_description());
        JsonObject posted = VideoEndpoints.videosOf(user.getUid()).get(0);
        // Four stored fields are joined for one comparison; category_id and show_type go through
        // JsonElement.toString, so they must be stored as bare numbers to read as 2 and 1, while
        // address and community_id are read as strings.
        assertEquals("2 1 上海市黄浦区中山东一路 " + circle, posted.get("category_id") + " " + posted.get("show_type")
                + " " + posted.get("address").getAsString() + " " + posted.get("community_id").getAsString());
        byte[] stored = Backend.upload(posted.get("video_cover_image").getAsString());
        Bitmap served = BitmapFactory.decodeByteArray(stored, 0, stored.length); // the 36×64 frame, halved as sent
        assertEquals("18x32", served.getWidth() + "x" + served.getHeight());
    }

    /** Publishing is refused while the description is under 5 characters, then while no category is chosen. */
    @Test
    public void publishRefusesShortDescriptionOrNoCategory() throws IOException {
        // 海边日落 is four characters, one short of five, so the first tap is refused on length before
        // the category is checked.
        PublishActivity publish = open(video("nocat.mp4"));
        ((EditText) publish.findViewById(R.id.content)).setText("海边日落");
        publish.findViewById(R.id.publish_btn).performClick();
        assertEquals("视频描述不能少于5个字", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.content)).setText("没有分类的视频");
        // The longer text passes the length check and is refused for the missing category.
        publish.findViewById(R.id.publish_btn).performClick();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        // After the looper runs, nothing named nocat.mp4 has reached the backend.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, Backend.find("nocat.mp4"));
    }

    /** Save a draft from the publish screen; it is kept with its description and a copy of the video. */
    @Test
    public void saveDraftKeepsDescriptionAndCopy() throws IOException {
        PublishActivity publish = open(video("draft.mp4"));
        ((EditText) publish.findViewById(R.id.content)).setText("先存草稿");
        // The draft is saved asynchronously; the wait holds until LitePal has a LocalVideoBean
        // row.
        publish.findViewById(R.id.draft_btn).performClick();
        idleUntil(() -> !LitePal.findAll(LocalVideoBean.class).isEmpty());
        LocalVideoBean draft = LitePal.findAll(LocalVideoBean.class).get(0);
        assertEquals("先存草稿", draft.getContent());
        assertTrue(new File(draft.getMp4Path()).exists());
    }

    /** The music list comes from the server, each piece downloadable from its url. */
    @Test
    public void musicListIsDownloadable() throws IOException {
        RecordActivity screen = Robolectric.buildActivity(RecordActivity.class).setup().get();
        List<AudioItem> music = new ArrayList<>();
        // getAudioItems is subscribed with errors ignored; the server lists three items.
        ApiRequests.getAudioItems(screen).subscribe(music::addAll, e -> { });
        idleUntil(() -> !music.isEmpty());
        assertEquals(3, music.size());
        try (InputStream in = new URL(music.get(0).getUrl()).openStream()) {
            // The first four bytes at the item's url must be RIFF, the RIFF container's header.
            assertEquals("RIFF", new String(in.readNBytes(4), "US-ASCII"));
        }
    }

    /** Upload on the record screen lists the media store's videos; a 20 s one picked there is cut to 15 s. */
    @Test
    public void pickLocalVideoAndTrimToFifteenSeconds() throws IOException {
        // A 20000 ms clip is written and offered by the media store with that same duration.
        File clip = video("long.mp4", 20000);
        mediaStoreHolds(clip, 20000);
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        // The upload button queues the video picker; its grid shows the one stored clip.
        record.findViewById(R.id.upload).performClick();
        VideoPickActivity pick = Robolectric.buildActivity(VideoPickActivity.class,
                shadowOf(record).getNextStartedActivity()).setup().get();
        RecyclerView grid = pick.findViewById(R.id.video_list);
        idleUntil(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        ((TitleBar) pick.findViewById(R.id.title)).getRightView().performClick();

        LocalActivity local = Robolectric.buildActivity(LocalActivity.class,
                shadowOf(pick).getNextStartedActivity()).setup().get();
        TextView selected = local.findViewById(R.id.selTimeTv);
        // A 20 s clip is over 15 s, so the trimmer's label settles on 15 seconds selected.
        idleUntil(() -> "已选取15秒".equals(selected.getText().toString()));
        // next cuts the clip: the preview it starts gets the cut path and the FROM_LOCAL origin, a
        // toast reports success and the cut file is non-empty.
        local.findViewById(R.id.next).performClick();
        idleUntil(() -> shadowOf(local).peekNextStartedActivity() != null);
        Intent result = shadowOf(local).getNextStartedActivity();
        assertEquals(MediaPaths.getCutPath(), result.getStringExtra(LocalActivity.MP4_PATH));
        assertEquals(ResultVideoActivity.FROM_LOCAL, result.getIntExtra(ResultVideoActivity.FROM, 0));
        assertEquals("裁剪成功", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(MediaPaths.getCutPath()).length() > 0);
    }

    /** The preview's music panel lists the server's music; a tap downloads and plays one; volumes go into the mix. */
    @Test
    @SuppressWarnings("unchecked")
    public void addMusicDownloadsPlaysAndMixes() throws IOException {
        Intent intent = new Intent(app, ResultVideoActivity.class).putExtra(LocalActivity.MP4_PATH, video("cut.mp4", 1000).getPath());
        ResultVideoActivity preview = Robolectric.buildActivity(ResultVideoActivity.class, intent).setup().get();
        preview.findViewById(R.id.music).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        // The music panel is a dialog whose ViewPager must hold two pages before its first page,
        // the song list, is read.
        idleUntil(() -> ((ViewPager) panel.findViewById(R.id.viewpager)).getChildCount() == 2);
        RecyclerView songs = (RecyclerView) ((ViewPager) panel.findViewById(R.id.viewpager)).getChildAt(0);
        idleUntil(() -> songs.getChildCount() == 3);
        List<AudioItem> items = ((BaseRecyclerAdapter<AudioItem>) songs.getAdapter()).getDatas();

        // Tapping select marks the song DOWNLOAD at once, then PLAY once the player is playing.
        songs.getChildAt(0).findViewById(R.id.select_view).performClick();
        assertEquals(AudioItem.DOWNLOAD, items.get(0).getStatus());
        idleUntil(() -> AudioPlayer.getInstance().isPlaying());
        assertEquals(AudioItem.PLAY, items.get(0).getStatus());
        try (InputStream in = new URL(items.get(0).getUrl()).openStream()) {
            // The downloaded file equals the bytes served at the item's url, and a LocalAudioBean
            // row records it by its path.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(new File(items.get(0).getDownloadPath()).toPath()));
        }
        assertFalse(LitePal.where("url = ?", items.get(0).getDownloadPath()).find(LocalAudioBean.class).isEmpty());

        ((SeekBar) panel.findViewById(R.id.score_volume_seekbar)).setProgress(80);
        ((SeekBar) panel.findViewById(R.id.native_volume_seekbar)).setProgress(30);
        // The label follows the music seekbar's progress.
        assertEquals("80", ((TextView) panel.findViewById(R.id.score_volume_tv)).getText().toString());
        // With music chosen and both volumes set, next hands on the file at the music path.
        preview.findViewById(R.id.next).performClick();
        idleUntil(() -> shadowOf(preview).peekNextStartedActivity() != null);
        assertEquals(MediaPaths.getMusicPath(), shadowOf(preview).getNextStartedActivity().getStringExtra(LocalActivity.MP4_PATH));
    }

    /** A download that stopped half way goes on from where its file ends (the music downloader resumes); once the file
     *  is whole, a new download of it is reported finished and leaves it as it is. */
    @Test
    public void downloadResumesFromPartialFile() throws IOException {
        // The fixed seed gives the same 10000-byte song in every run.
        byte[] song = new byte[10000];
        new Random(7).nextBytes(song);
        // Backend.start returns the base URL and store the stored song's path, so url is the full
        // download address.
        String url = Backend.start() + Backend.store(song, "resume.wav");
        // The partial file sits in the downloader's folder, named by the url's last segment, and
        // holds the song's first 4000 bytes.
        File part = new File(DownloadFiles.basePath, url.substring(url.lastIndexOf('/')));
        Files.write(part.toPath(), Arrays.copyOf(song, 4000));
        // The downloader must append the missing 6000 bytes, making the file equal the whole song.
        assertEquals(DownloadTask.STATE_OVER, download(url));
        assertArrayEquals(song, Files.readAllBytes(part.toPath()));
        // A second download of the complete file also ends OVER and leaves its bytes as they were.
        assertEquals(DownloadTask.STATE_OVER, download(url));
        assertArrayEquals(song, Files.readAllBytes(part.toPath()));
    }

    /**
     * Holds the state of each DownloadTask event received while the test is registered; download
     * clears it at each start.
     */
    private final List<String> downloadStates = new ArrayList<>();

    @Subscribe
    public void onDownload(DownloadTask task) {
        // EventBus calls this for each posted DownloadTask while the test is registered.
        downloadStates.add(task.getState());
    }

    /** Downloads url and gives the state it ended in. */
    private String download(String url) {
        // Cleared first so states from an earlier download can't end the wait.
        downloadStates.clear();
        EventBus.getDefault().register(this);
        try {
            SimpleDownloadManager.getInstance().startDownload(url);
            // Waits for either end state; the value returned is the last state received, which may
            // be ERROR or OVER.
            idleUntil(() -> downloadStates.contains(DownloadTask.STATE_ERROR) || downloadStates.contains(DownloadTask.STATE_OVER));
        } finally {
            // Unregistering in finally keeps a failing wait from leaving the test registered for
            // the next download.
            EventBus.getDefault().unregister(this);
        }
        return downloadStates.get(downloadStates.size() - 1);
    }

    /** A file the server doesn't have ends as a failed download, not as a finished one. */
    @Test
    public void missingFileEndsAsAnError() {
        // gone.wav was never stored, so the download must end in ERROR.
        assertEquals(DownloadTask.STATE_ERROR, download(Backend.start() + "/upload/gone.wav"));
    }

    /** The video's own volume alone (no music) is enough to make a mixed copy. */
    @Test
    public void videoVolumeAloneMixes() throws IOException {
        Intent intent = new Intent(app, ResultVideoActivity.class).putExtra(LocalActivity.MP4_PATH, video("quiet.mp4", 1000).getPath());
        ResultVideoActivity preview = Robolectric.buildActivity(ResultVideoActivity.class, intent).setup().get();
        preview.findViewById(R.id.music).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        // The seekbar is looked up only after the dialog has built it; no song is tapped in this
        // test.
        idleUntil(() -> panel.findViewById(R.id.native_volume_seekbar) != null);
        ((SeekBar) panel.findViewById(R.id.native_volume_seekbar)).setProgress(20);
        // With only the video volume changed, next still hands on the file at the music path.
        preview.findViewById(R.id.next).performClick();
        idleUntil(() -> shadowOf(preview).peekNextStartedActivity() != null);
        assertEquals(MediaPaths.getMusicPath(), shadowOf(preview).getNextStartedActivity().getStringExtra(LocalActivity.MP4_PATH));
    }

    /** The drafts list (my videos' draft tile starts it plainly), reopen one, select all, delete. */
    @Test
    public void localDraftsSelectAllAndDelete() throws IOException {
        // The draft table is emptied first so the list shows exactly the two drafts saved here.
        LitePal.deleteAll(LocalVideoBean.class);
        for (String text : new String[]{"第一个草稿", "第二个草稿"}) {
            LocalVideoBean draft = new LocalVideoBean();
            // Each draft gets its own placeholder file, named by its text's hash.
            draft.setMp4Path(video(text.hashCode() + ".mp4", 1000).getPath());
            draft.setContent(text);
            draft.save();
        }
        LocalDraftActivity drafts = Robolectric.buildActivity(LocalDraftActivity.class).setup().get();
        RecyclerView list = drafts.findViewById(R.id.recycler);
        idleUntil(() -> list.getChildCount() == 2);
        // Tapping the second row reopens that draft, passed as the serializable extra
        // localDraftBean.
        list.getChildAt(1).performClick();
        Intent reopen = shadowOf(drafts).getNextStartedActivity();
        assertEquals("第二个草稿", ((LocalVideoBean) reopen.getSerializableExtra("localDraftBean")).getContent());

        ((TitleBar) drafts.findViewById(R.id.title)).getRightView().performClick();
        // After the title bar's right button, check_all selects both drafts and the delete button
        // counts them as 删除(2).
        drafts.findViewById(R.id.check_all).performClick();
        assertEquals("删除(2)", ((TextView) drafts.findViewById(R.id.delete)).getText().toString());
        drafts.findViewById(R.id.delete).performClick();
        // Deleting both empties the table, shows the empty background and hides the bottom bar.
        idleUntil(() -> drafts.findViewById(R.id.emptyBg).getVisibility() == View.VISIBLE);
        assertTrue(LitePal.findAll(LocalVideoBean.class).isEmpty());
        assertEquals(View.GONE, drafts.findViewById(R.id.bottom_view).getVisibility());
    }

    /** The transcoder accepts the app's own key (manifest meta-data) and no other. */
    @Test
    public void transcodingKeyCheck() {
        // init returns false for another key and true for MediaPaths.hashSeed.
        assertFalse(TranscodingAPI.getInstance().init(app, "other-key"));
        assertTrue(TranscodingAPI.getInstance().init(app, MediaPaths.hashSeed));
    }

    /** The device's media store, holding the one video. */
    static void mediaStoreHolds(File clip, int millis) {
        // One row: the clip's path in DATA and its length in DURATION.
        MatrixCursor store = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.Video.Media.DURATION});
        store.addRow(new Object[]{clip.getPath(), millis});
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() { // the device's media store
            public boolean onCreate() { return true; }
            // Every query, whatever its uri, columns or filter, gets this same one-row cursor;
            // insert, update and delete change nothing.
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return store; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String where, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
    }

    private File video(String name) throws IOException {
        // Defaults to a 1000 ms clip.
        return video(name, 1000);
    }

    private File video(String name, int millis) throws IOException {
        // The file holds 2048 zero bytes; only the shadows below make it read as a video.
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        // the device's media reader, extractor and player: a video of that length whose first frame is plain
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        // The extractor sees one 72×128 H.264 track.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getPath()), MediaFormat.createVideoFormat("video/avc", 72, 128), new byte[2048]);
        // Its frame at time 0 is a plain 72×128 bitmap, the cover open waits for.
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 0, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
        return file;
    }

    /** Taps the row, runs the picker it starts (act does what a user does there) and hands the picker's answer back. */
    public static <T extends Activity> void pick(Activity from, int row, Class<T> type, Consumer<T> act) {
        // Builds the picker from the intent the row tap queued; act must leave the picker
        // finished, and its code and data are then delivered to from.
        from.findViewById(row).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        T picker = Robolectric.buildActivity(type, intent).setup().get();
        act.accept(picker);
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Waits for the screen's list to show the row and taps it (-1: only waits for rows). */
    public static void tapRow(Activity screen, int index) {
        RecyclerView list = screen.findViewById(R.id.recycler);
        // For index -1 the first clause always holds, so the wait only needs at least one row.
        idleUntil(() -> list.getChildCount() > index && list.getChildCount() > 0);
        if (index >= 0) list.getChildAt(index).performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private PublishActivity open(File video) {
        Intent intent = new Intent(app, PublishActivity.class).putExtra(LocalActivity.MP4_PATH, video.getPath());
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        // Returns once the cover image is set, which happens after the video's first frame has
        // been read.
        idleUntil(() -> ((ImageView) publish.findViewById(R.id.cover)).getDrawable() != null);
        return publish;
    }
}
