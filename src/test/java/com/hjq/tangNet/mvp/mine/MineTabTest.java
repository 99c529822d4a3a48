/*
 * Tests the Mine tab inside Home, the my-videos screen and the voice introduction reached from
 * card management. Each test signs in a fresh user, seeds the backend where needed with
 * VideoEndpoints, builds the screen, and waits with BackendAnswers.idleUntil until the backend
 * answers have reached the adapters. The item helper lays a list out at full width before fetching
 * a row, so rows exist to click. The helper next pops the next started intent, so each check sees
 * only the screen opened by the click before it. The results are confirmed both on screen and by
 * asking the backend directly through ApiRequests.
 */
package com.hjq.tangNet.mvp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.bean.user.CardInfoBean;
import com.welbeno.tangNet.R;

import app.api.ApiRequests;
import app.core.common.util.audio.AudioRecorder;
import app.util.LocationHelper;
import backend.BackendAnswers;
import backend.VideoEndpoints;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The Mine tab in Home, my videos, and the voice self-introduction reached from card management. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * Measures with an AT_MOST height, so the list is as tall as its content up to 1920 px, then
     * returns that position's row; a position that was not laid out has no holder, and the call
     * then fails with a NullPointerException.
     */
    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Pops the next started intent, or gives null if the last click started nothing.
     */
    private static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The header and both grids; radar asks a non-VIP user to buy; the grids open their screens. */
    @Test
    public void mineTabShowsProfileAndRoutesItsGrids() {
        MineTestSupport.signIn("小明");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LocationHelper.LOCATION_PERMISSIONS);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup tabs = home.findViewById(R.id.home_navigation);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("我的".contentEquals(((TextView) tabs.getChildAt(i)).getText())) tabs.getChildAt(i).performClick();
        }
        // The header is inflated only after the tab opens, so the test waits for the nickname view
        // to exist.
        BackendAnswers.idleUntil(() -> home.findViewById(R.id.nickname) != null);
        assertEquals("小明", ((TextView) home.findViewById(R.id.nickname)).getText().toString());
        RecyclerView functions = home.findViewById(R.id.functions);
        RecyclerView servers = home.findViewById(R.id.servers);
        // Each grid has eight entries.
        assertEquals(8, functions.getAdapter().getItemCount());
        assertEquals(8, servers.getAdapter().getItemCount());

        // The first server entry shows a dialog to a user who is not a VIP, which a freshly
        // registered user is, and starts no screen.
        item(servers, 0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, next(home));
        item(servers, 1).performClick();
        assertEquals(CardManageActivity.class.getName(), next(home).getComponent().getClassName());
        home.findViewById(R.id.edit).performClick();
        assertEquals(UserEditeActivity.class.getName(), next(home).getComponent().getClassName());
        item(servers, 3).performClick();
        assertEquals(FineArticlesActivity.class.getName(), next(home).getComponent().getClassName());
        item(functions, 5).performClick();
        assertEquals(MyVideoActivity.class.getName(), next(home).getComponent().getClassName());
    }

    /** My videos are listed after the drafts entry; the selected one is deleted on the server. */
    @Test
    public void myVideosSelectAndDelete() {
        UserBean me = MineTestSupport.signIn("作者");
        // addVideo returns JSON whose video_id identifies each seeded video.
        int keep = VideoEndpoints.addVideo(me.getUid(), "作者", "留下", 1, 1, 2, 0, 0).get("video_id").getAsInt();
        int gone = VideoEndpoints.addVideo(me.getUid(), "作者", "删掉", 1, 1, 2, 0, 0).get("video_id").getAsInt();
        MyVideoActivity screen = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        // Three items: the drafts entry at position 0 plus the two videos.
        BackendAnswers.idleUntil(() -> screen.videoAdapter.getItemCount() == 3);
        // Waits out the closing animation of the refresh before rows are tapped.
        MineTestSupport.settle();
        screen.refreshSelectionState();
        RecyclerView list = screen.findViewById(R.id.recycler);
        // Starts at 1 to skip the drafts entry, and selects only the row whose id is the video to
        // delete.
        for (int i = 1; i < 3; i++) {
            if (screen.videoAdapter.getDatas().get(i).getVideo_id() == gone) item(list, i).performClick();
        }
        screen.findViewById(R.id.delete).performClick();
        BackendAnswers.idleUntil(() -> screen.videoAdapter.getItemCount() == 2);
        // After the delete, the video at position 1, right after drafts, is the one kept.
        assertEquals(keep, screen.videoAdapter.getDatas().get(1).getVideo_id());
        // The server's page 1 of my videos now holds one video, so the delete reached the backend.
        assertEquals(1, BackendAnswers.success(ApiRequests.getMyVideos(screen, me.getUid(), 1)).size());
    }

    /** Record a voice introduction by holding the wave, play it back, and save it with the text. */
    @Test
    public void voiceIntroductionRecordPlaySave() throws Exception {
        UserBean me = MineTestSupport.signIn("介绍人");
        CardManageActivity manage = Robolectric.buildActivity(CardManageActivity.class).setup().get();
        manage.findViewById(R.id.linear_introduction).performClick();
        // The introduction screen is built from the intent that card management started.
        MyIntroductionActivity intro = Robolectric.buildActivity(MyIntroductionActivity.class, next(manage)).setup().get();
        BackendAnswers.idleUntil(() -> !intro.isFinishing());
        intro.etIntroduction.setText("你好，我做外贸");

        // Holding the wave starts recording to a file whose path AudioRecorder reports.
        intro.wave_view.start();
        String path = AudioRecorder.getInstance().getFilePath();
        assertTrue(path.endsWith(".aac"));
        // Three bytes make a real file at the path, so it can be played and uploaded.
        Files.write(new File(path).toPath(), new byte[]{1, 2, 3});
        // Registers a 3000 ms duration for this path with ShadowMediaPlayer, so a player opened on
        // it reports 3 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Lets more than one second of wall-clock time pass between starting and stopping the
        // recording.
        Thread.sleep(1100);
        intro.wave_view.stop();
        assertEquals(path, intro.voicePath);
        // The duration is 3, the 3000 ms of the media info in seconds, not the 1.1 s slept.
        assertEquals(3, intro.voiceDuration);

        intro.findViewById(R.id.view_play).performClick();
        assertTrue(intro.player.isPlaying());
        intro.title.getRightView().performClick();
        BackendAnswers.idleUntil(intro::isFinishing);
        // The saved card is read back from the backend to confirm the text and the voice file both
        // arrived.
        CardInfoBean card = BackendAnswers.success(ApiRequests.getCardInfo(me.getUid(), manage));
        assertEquals("你好，我做外贸", card.getIntroduce());
        assertTrue(card.getVoice_file().endsWith(".aac"));
    }
}
