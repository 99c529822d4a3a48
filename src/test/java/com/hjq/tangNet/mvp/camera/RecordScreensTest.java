/*
 * Drives the camera and video screens under Robolectric the way a user would pass through them.
 * Each test builds a screen, clicks its views, takes the intent that screen started from its
 * shadow and builds the next screen from that intent. media() registers a duration, a video track
 * and a first frame for a path with the retriever and extractor shadows, so the app can read files
 * that hold only a few bytes. video() writes such a file and registers it, and pick() walks the
 * video picker and hands its result back to the caller. The video tests end by comparing the bytes
 * the backend received with the picked file.
 */
package com.hjq.tangNet.mvp.camera;

import static backend.BackendAnswers.idleUntil;
import static backend.BackendAnswers.success;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.bar.TitleBar;
import com.hjq.tangNet.mvp.camera.crop.LocalActivity;
import com.hjq.tangNet.mvp.camera.recorder.RecordActivity;
import com.hjq.tangNet.mvp.camera.result.AudioPlayer;
import com.hjq.tangNet.mvp.camera.result.ResultVideoActivity;
import com.hjq.tangNet.mvp.camera.videopick.VideoPickActivity;
import com.hjq.tangNet.mvp.card.EditCompanyActivity;
import com.hjq.tangNet.mvp.card.MyCompanyActivity;
import com.hjq.tangNet.mvp.camera.result.PublishActivity;
import com.hjq.tangNet.mvp.video2.MediaPaths;
import com.hjq.tangNet.ui.activity.EditVideoActivity;
import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.tangNet.ui.fragment.UserIndexFragment;
import com.welbeno.tangNet.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiRequests;
import app.util.LocationHelper;
import backend.Backend;
import backend.BackendAnswers;
import backend.CardEndpoints;
import cn.jzvd.JZVideoPlayerStandard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The record screen's buttons and its filter panel, the preview's music panel and the card's and a company's video, each from its caller. */
@RunWith(RobolectricTestRunner.class)
public class RecordScreensTest {

    /**
     * Passed to signedInWithCamera and put in the company map, and used again in
     * CardEndpoints.cardOf and companiesOf to read back what was saved for this user.
     */
    static final String UID = "rec-user";
    Application app;

    @Before
    public void setUp() {
        // The returned application is kept because video() writes its clips under its files
        // directory.
        app = CameraJobsTest.signedInWithCamera(UID);
        // The permissions listed in LocationHelper.LOCATION_PERMISSIONS are added to the ones
        // signedInWithCamera sets up.
        shadowOf(app).grantPermissions(LocationHelper.LOCATION_PERMISSIONS);
    }

    /** Home's camera button → two segments → preview with a song from the music panel → Publish on the mixed file. */
    @Test
    public void recordTwoSegmentsAddSongReachPublish() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.open_record).performClick();
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        List<File> before = Arrays.asList(new File(MediaPaths.getTempDir()).listFiles());
        View button = record.findViewById(R.id.record_btn);
        // The four clicks alternate start and stop, giving two recording segments.
        for (int i = 0; i < 4; i++) { // start, stop, start, stop
            button.performClick();
            // Idling the main looper runs the work each click posted before the next click comes.
            shadowOf(Looper.getMainLooper()).idle();
            // The real-time sleep makes each start-to-stop span longer than a second of wall-clock
            // time.
            Thread.sleep(1100);
        }
        List<File> segments = new ArrayList<>(Arrays.asList(new File(MediaPaths.getTempDir()).listFiles()));
        segments.removeAll(before);
        // Two start/stop pairs must leave exactly two new files, one per segment.
        assertEquals(2, segments.size());
        for (File segment : segments) {
            media(segment.getPath(), 1000); // what the camera wrote
        }
        media(MediaPaths.getMergePath(), 2000);
        record.findViewById(R.id.ok).performClick();
        idleUntil(() -> shadowOf(record).peekNextStartedActivity() != null);

        ResultVideoActivity preview = Robolectric.buildActivity(ResultVideoActivity.class, shadowOf(record).getNextStartedActivity()).setup().get();
        preview.findViewById(R.id.music).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        // The panel's pager is ready once it holds two pages, and its first page is the song list.
        idleUntil(() -> ((ViewPager) panel.findViewById(R.id.viewpager)).getChildCount() == 2);
        RecyclerView songs = (RecyclerView) ((ViewPager) panel.findViewById(R.id.viewpager)).getChildAt(0);
        // The test waits until three song rows are attached, then chooses the second one (index
        // 1).
        idleUntil(() -> songs.getChildCount() == 3);
        songs.getChildAt(1).findViewById(R.id.select_view).performClick();
        // Selecting a song is confirmed by the AudioPlayer singleton reporting that it is playing.
        idleUntil(() -> AudioPlayer.getInstance().isPlaying());
        // The mixed output at the music path gets the same 2000 ms length as the merged video.
        media(MediaPaths.getMusicPath(), 2000);
        preview.findViewById(R.id.next).performClick();
        idleUntil(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent publish = shadowOf(preview).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        // Publish receives the music path under MP4_PATH, so it is the mixed file, not the merged
        // one, that goes on.
        assertEquals(MediaPaths.getMusicPath(), publish.getStringExtra(LocalActivity.MP4_PATH));
    }

    /** The record screen's filter button opens the panel; a tap chooses that filter and moves the mark to it. */
    @Test
    public void filterPanelChoosesAFilter() {
        // Built without an intent, as the filter panel does not need a caller.
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        record.findViewById(R.id.filter).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        RecyclerView filters = panel.findViewById(R.id.filter_recycler);
        // More than two rows must be attached so that index 2 exists before it is clicked.
        idleUntil(() -> filters.getChildCount() > 2);
        assertEquals("无", ((TextView) filters.getChildAt(0).findViewById(R.id.src)).getText().toString());
        filters.getChildAt(2).performClick();
        idleUntil(() -> filters.getChildAt(2).findViewById(R.id.select).getVisibility() == View.VISIBLE);
        assertEquals("怀旧", ((TextView) filters.getChildAt(2).findViewById(R.id.src)).getText().toString());
        assertEquals(View.GONE, filters.getChildAt(0).findViewById(R.id.select).getVisibility());
    }

    /** The card page's editVideoInfo opens the video editor; the second of two videos picked there replaces my card's video; back leaves the editor. */
    @Test
    public void replaceMyCardVideo() throws IOException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup tabs = home.findViewById(R.id.home_navigation);
        // The navigation children are scanned by their label text, and the matching tab is
        // clicked.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("名片".contentEquals(((TextView) tabs.getChildAt(i)).getText())) tabs.getChildAt(i).performClick();
        }
        // Idling lets the tab switch commit its fragment before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // editVideoInfo is called directly on the card fragment with an empty JSON object.
        home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof UserIndexFragment)
                .map(f -> (UserIndexFragment) f).findFirst().get().editVideoInfo("{}");
        shadowOf(Looper.getMainLooper()).idle();
        // Created before the editor opens. Its 5000 ms length matches the other clip.
        File clip = video("mine.mp4", 5000);
        Intent open = shadowOf(home).getNextStartedActivity();
        EditVideoActivity edit = Robolectric.buildActivity(EditVideoActivity.class, open).setup().get();
        pick(edit, R.id.iv_get_video, video("first.mp4", 5000));
        pick(edit, R.id.iv_get_video, clip);
        ((TitleBar) edit.findViewById(R.id.title)).getRightView().performClick();
        // The title bar's right view is the save button. The editor finishing marks the end of the
        // save.
        idleUntil(edit::isFinishing);
        String url = CardEndpoints.cardOf(UID).get("video_file").getAsString();
        // Backend.upload(url) gives the bytes stored at the card's video URL. They must equal the
        // second clip, not the first.
        assertArrayEquals(Files.readAllBytes(clip.toPath()), Backend.upload(url));

        // A second editor opened with the same intent must load the saved video.
        ActivityController<EditVideoActivity> again = Robolectric.buildActivity(EditVideoActivity.class, open).setup();
        idleUntil(() -> again.get().findViewById(R.id.video_view).getVisibility() == View.VISIBLE);
        // The player's current URL must be the very URL stored on the card.
        assertEquals(url, ((JZVideoPlayerStandard) again.get().findViewById(R.id.video_view)).getCurrentUrl());
        again.get().onBackPressed();
        assertTrue(again.get().isFinishing());
        // The controller drives the reopened editor through pause, stop and destroy.
        again.pause().stop().destroy(); // as Android ends the screen left
    }

    /** A video picked in the editor and then deleted there is not saved: save asks for a video. */
    @Test
    public void deletedVideoIsNotSaved() throws IOException {
        // Opened without an intent, so it edits no stored card video.
        EditVideoActivity edit = Robolectric.buildActivity(EditVideoActivity.class).setup().get();
        pick(edit, R.id.iv_get_video, video("gone.mp4", 5000));
        edit.findViewById(R.id.bt_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next click
        ((TitleBar) edit.findViewById(R.id.title)).getRightView().performClick();
        assertEquals("请选择我的视频", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
    }

    /** 我的公司 → 编辑 → 公司视频: a 21 MB clip is refused; a smaller one picked next is saved as the company's video. */
    @Test
    public void replaceCompanyVideoAfterARefusedClip() throws IOException {
        // An 8×8 bitmap is compressed to JPEG and Base64 encoded without line breaks, and the same
        // image is used for both the logo and the door plate.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        String image = Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP);
        Map<String, String> company = new HashMap<>(); // as the company form sends it
        company.put("uid", UID);
        company.put("name", "唐网科技");
        company.put("position", "经理");
        company.put("latitude", "39.9");
        company.put("longitude", "116.4");
        company.put("logo", image);
        company.put("door_plate", image);
        // The company is created through the app's request helper before the list screen opens, so
        // the list has exactly one entry to edit.
        success(ApiRequests.getTextWithMapArray(company, new String[0], BackendAnswers.screen()));
        MyCompanyActivity mine = Robolectric.buildActivity(MyCompanyActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recycler);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // A RecyclerView attaches child views only after measure and layout, so without these
        // calls getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        EditCompanyActivity pages = Robolectric.buildActivity(EditCompanyActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        pages.findViewById(R.id.linear_my_video).performClick();
        // The chain of screens is my companies, then the edit row, then the company editor, then
        // the video editor, each built from the intent the previous one started.
        EditVideoActivity edit = Robolectric.buildActivity(EditVideoActivity.class, shadowOf(pages).getNextStartedActivity()).setup().get();

        File big = video("big.mp4", 5000);
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // 21 << 20 is 21 × 1,048,576 = 22,020,096 bytes, just over 20 MB. The registered
            // length stays 5000 ms, so only the size differs from the accepted clip.
            file.setLength(21 << 20);
        }
        pick(edit, R.id.iv_get_video, big);
        ((TitleBar) edit.findViewById(R.id.title)).getRightView().performClick();
        // The oversized clip is refused with the size-limit toast, and the editor is still open
        // for the next pick.
        assertEquals("视频最大不超过20MB", ShadowToast.getTextOfLatestToast());
        File clip = video("company.mp4", 5000);
        pick(edit, R.id.iv_get_video, clip);
        ((TitleBar) edit.findViewById(R.id.title)).getRightView().performClick();
        idleUntil(edit::isFinishing);
        // The first company listed for UID holds the saved video URL, and its stored bytes must
        // equal the smaller clip.
        String url = CardEndpoints.companiesOf(UID).get(0).get("video_file").getAsString();
        assertArrayEquals(Files.readAllBytes(clip.toPath()), Backend.upload(url));
    }

    /** Opens the video picker from the screen's view, picks the one video the media store holds and hands it back. */
    private void pick(Activity caller, int opener, File clip) {
        CameraJobsTest.mediaStoreHolds(clip, 20000);
        caller.findViewById(opener).performClick();
        // The opener must start the picker for a result, otherwise this lookup finds no intent.
        Intent open = shadowOf(caller).getNextStartedActivityForResult().intent;
        VideoPickActivity picker = Robolectric.buildActivity(VideoPickActivity.class, open).setup().get();
        RecyclerView grid = picker.findViewById(R.id.video_list);
        idleUntil(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        ((TitleBar) picker.findViewById(R.id.title)).getRightView().performClick();
        // Confirming with the title bar's right view must close the picker.
        assertTrue(picker.isFinishing());
        // The picker's result intent is delivered back to the caller by hand, which makes the
        // caller handle the pick.
        shadowOf(caller).receiveResult(open, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    private File video(String name, int millis) throws IOException {
        // The clip is written into the application's files directory, named as given.
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is the file name's bytes, so clips with different names always have
            // different contents.
            out.write(name.getBytes());
        }
        media(file.getPath(), millis);
        return file;
    }

    /** The device's media reader and extractor: a video of that length whose first frame is plain. */
    private static void media(String path, int millis) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        // The extractor track is keyed by the same path and holds an H.264 format of 72×128 with
        // 2048 zero bytes of sample data.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), MediaFormat.createVideoFormat("video/avc", 72, 128), new byte[2048]);
        ShadowMediaMetadataRetriever.addFrame(path, 0, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
    }
}
