package com.hjq.tangNet.mvp.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.hjq.tangNet.mvp.camera.crop.LocalActivity;
import com.hjq.tangNet.mvp.camera.recorder.RecordActivity;
import com.hjq.tangNet.mvp.camera.result.PublishActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.mvp.video2.MediaPaths;
import com.hjq.tangNet.ui.bean.AudioItem;
import com.hjq.tangNet.ui.bean.RecommendVideoBean;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.bean.dao.LocalVideoBean;
import com.netease.transcoding.TranscodingAPI;
import com.welbeno.tangNet.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.api.ApiRequests;
import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {

    static final String UID = "cam-user";
    Application app;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        UserSessionManager.getInstance().setUser(new Gson().fromJson(
                "{\"uid\":\"" + UID + "\",\"yunxin_token\":\"tok\"}", UserBean.class));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // MediaPaths keeps its folders for the process; each test has fresh app folders
        new File(MediaPaths.getTempDir()).mkdirs();
        new File(MediaPaths.getDraftDir()).mkdirs();
    }

    /** Job 1: a tap starts a segment (the recorder answers through handleMessage), a second tap ends it. */
    @Test
    public void recordOneSegmentShowsOk() throws InterruptedException {
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        View button = record.findViewById(R.id.record_btn);
        assertEquals(View.VISIBLE, record.findViewById(R.id.upload).getVisibility());

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(button.isSelected());
        assertEquals(View.INVISIBLE, record.findViewById(R.id.camera).getVisibility());

        Thread.sleep(1100); // taps within a second are ignored
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(button.isSelected());
        assertEquals(View.VISIBLE, record.findViewById(R.id.ok).getVisibility());
        assertEquals(View.GONE, record.findViewById(R.id.upload).getVisibility());
        assertEquals(1, new File(MediaPaths.getTempDir()).listFiles().length);
    }

    /** Job 4: publish a local video: cover from its first frame, description, category; upload, post_video, feed. */
    @Test
    public void publishUploadsAndShowsInFeed() throws IOException {
        PublishActivity publish = open(video("clip.mp4"));
        ((EditText) publish.findViewById(R.id.content)).setText("周末海边的日落");
        publish.findViewById(R.id.classify_rl).performClick();
        Intent classify = shadowOf(publish).getNextStartedActivityForResult().intent;
        shadowOf(publish).receiveResult(classify, 20,
                new Intent().putExtra("category_id", "2").putExtra("category_name", "旅行"));

        while (shadowOf(publish).getNextStartedActivity() != null) ;
        publish.findViewById(R.id.publish_btn).performClick();
        idleUntil(() -> shadowOf(publish).peekNextStartedActivity() != null
                && shadowOf(publish).peekNextStartedActivity().getComponent().getClassName().endsWith("HomeActivity"));
        assertTrue(Backend.find("clip.mp4").startsWith("/upload/"));
        List<RecommendVideoBean> feed = new ArrayList<>();
        ApiRequests.getRecommendVideos(publish, 0, UID, "new").subscribe(feed::addAll, e -> { });
        idleUntil(() -> !feed.isEmpty());
        assertEquals("周末海边的日落", feed.get(0).getVideo_description());
    }

    /** Publishing is refused before a category is chosen; nothing is uploaded. */
    @Test
    public void publishWithoutCategoryUploadsNothing() throws IOException {
        PublishActivity publish = open(video("nocat.mp4"));
        ((EditText) publish.findViewById(R.id.content)).setText("没有分类的视频");
        publish.findViewById(R.id.publish_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, Backend.find("nocat.mp4"));
    }

    /** Job 6: save a draft from the publish screen; it is kept with its description and a copy of the video. */
    @Test
    public void saveDraftKeepsDescriptionAndCopy() throws IOException {
        PublishActivity publish = open(video("draft.mp4"));
        ((EditText) publish.findViewById(R.id.content)).setText("先存草稿");
        publish.findViewById(R.id.draft_btn).performClick();
        idleUntil(() -> !LitePal.findAll(LocalVideoBean.class).isEmpty());
        LocalVideoBean draft = LitePal.findAll(LocalVideoBean.class).get(0);
        assertEquals("先存草稿", draft.getContent());
        assertTrue(new File(draft.getMp4Path()).exists());
    }

    /** Job 3's music list comes from the server, each piece downloadable from its url. */
    @Test
    public void musicListIsDownloadable() throws IOException {
        RecordActivity screen = Robolectric.buildActivity(RecordActivity.class).setup().get();
        List<AudioItem> music = new ArrayList<>();
        ApiRequests.getAudioItems(screen).subscribe(music::addAll, e -> { });
        idleUntil(() -> !music.isEmpty());
        assertEquals(3, music.size());
        try (InputStream in = new URL(music.get(0).getUrl()).openStream()) {
            assertEquals("RIFF", new String(in.readNBytes(4), "US-ASCII"));
        }
    }

    /** The transcoder accepts the app's own key (manifest meta-data) and no other. */
    @Test
    public void transcodingKeyCheck() {
        assertTrue(TranscodingAPI.getInstance().init(app, MediaPaths.hashSeed));
        assertFalse(TranscodingAPI.getInstance().init(app, "other-key"));
    }

    private File video(String name) throws IOException {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        // the device's media reader: a 1 s video whose first frame is plain
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 0, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
        return file;
    }

    private PublishActivity open(File video) {
        Intent intent = new Intent(app, PublishActivity.class).putExtra(LocalActivity.MP4_PATH, video.getPath());
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        idleUntil(() -> ((ImageView) publish.findViewById(R.id.cover)).getDrawable() != null);
        return publish;
    }

    static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
