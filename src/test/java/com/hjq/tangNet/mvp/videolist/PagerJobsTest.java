package com.hjq.tangNet.mvp.videolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.tangNet.mvp.videolist.event.VideoListParams;
import com.welbeno.tangNet.R;

import backend.Backend;
import backend.VideoEndpoints;
import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The home area's jobs started as the user starts them. They pass once the
 * classes the home screens reach compile (WebActivity, RecordActivity, PublishActivity, NewLocationActivity,
 * LoginActivity, com.welbeno.umeng.ShareHelper/UmengShare) and HomeActivity.initView adds
 * {@code addTab(R.string.home_tab, HomeFragment.newInstance())}; kept in testExcludes until then.
 */
@RunWith(RobolectricTestRunner.class)
public class PagerJobsTest {

    private int id;
    private final String author = "a" + System.nanoTime();
    private TikTok2Activity pager;

    @Before
    public void setUp() {
        Backend.start();
        com.hjq.tangNet.mvp.login.UserSessionManager.getInstance().setUser(null);
        SPUtils.getInstance().put("user_bean", "{\"uid\":\"601\",\"nick_name\":\"我\",\"header_image\":\"\"}");
        com.google.gson.JsonObject video = VideoEndpoints.addVideo(author, "作者", "页面视频", 1, 1, 2, 116.4, 39.9);
        video.add("contact_list", com.google.gson.JsonParser.parseString("[{\"contact_id\":\"5\",\"name\":\"店主\",\"phone\":\"13800000005\",\"qc_code\":\"\"}]"));
        id = video.get("video_id").getAsInt();
        VideoListParams params = new VideoListParams();
        params.setVideoId(id);
        EventBus.getDefault().postSticky(params);
        pager = Robolectric.buildActivity(TikTok2Activity.class).setup().get();
        waitFor(() -> pager.pagerAdapter.getCount() > 0 && page() != null);
    }

    static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.yield();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private VideoPagerAdapter.ViewHolder page() {
        for (int i = 0; i < pager.viewPager.getChildCount(); i++) {
            VideoPagerAdapter.ViewHolder h = (VideoPagerAdapter.ViewHolder) pager.viewPager.getChildAt(i).getTag();
            if (h.position == 0) return h;
        }
        return null;
    }

    @Test
    public void likeInThePagerHitsAgreeVideoNotFollow() {
        page().agreeView.performClick();
        waitFor(() -> VideoEndpoints.likes("601", id));
        waitFor(() -> "1".equals(page().agreeView.getText().toString()));
        assertFalse(VideoEndpoints.follows("601", author));
    }

    @Test
    public void followTheAuthorHidesTheButton() {
        page().attentionView.performClick();
        waitFor(() -> VideoEndpoints.follows("601", author));
        waitFor(() -> page().attentionView.getVisibility() == View.GONE);
    }

    @Test
    public void commentsListPostAndLike() {
        page().reviewView.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.input).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.send).performClick();
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.editex)).setText("好看");
        input.findViewById(R.id.send).performClick();
        waitFor(() -> "1".equals(page().reviewView.getText().toString()));
        waitFor(() -> ((TextView) sheet.findViewById(R.id.title_Tv)).getText().toString().startsWith("1"));
    }

    @Test
    public void shareSheetOpensAndContactCountsTheClick() {
        page().shareView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.share_download) != null);
        ShadowDialog.getLatestDialog().dismiss();

        page().callLayout.performClick();
        waitFor(() -> "1".equals(pager.pagerAdapter.getVideos().get(0).getContact_list_click_count()));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_content) != null);
    }
}
