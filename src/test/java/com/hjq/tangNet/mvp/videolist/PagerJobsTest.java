/*
 * Tests the video pager the way a user drives it. setUp starts the backend and clears the session.
 * It stores a user_bean for uid 601, the user the likes, follows and comments are checked against.
 * It then seeds one video with a contact, posts a sticky VideoListParams naming it, builds
 * TikTok2Activity and waits until the page at position 0 is attached. page() finds that page among
 * the ViewPager's children by holder position. Each step taps a view, then waits with idleUntil on
 * the backend's state or the view's text, because requests complete asynchronously.
 */
package com.hjq.tangNet.mvp.videolist;

import static backend.BackendAnswers.idleUntil;
import static backend.BackendAnswers.success;
import static backend.BackendAnswers.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.tangNet.mvp.camera.CameraJobsTest;
import com.hjq.tangNet.mvp.camera.result.ClassIfyActivity;
import com.hjq.tangNet.mvp.camera.result.PublishActivity;
import com.hjq.tangNet.mvp.download.DownloadFiles;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.mvp.videolist.event.VideoListParams;
import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.tangNet.ui.bean.CommentBean;
import com.hjq.tangNet.ui.bean.RecommendVideoBean;
import com.hjq.tangNet.ui.bean.UserBean;
import com.netease.nim.uikit.coustome.attachment.WebVideoAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.server.NimServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welbeno.tangNet.R;

import app.api.ApiRequests;
import app.util.LocationHelper;
import backend.Backend;
import backend.VideoEndpoints;
import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The video pager's jobs as the user does them: like, follow, comments (post, reply, like a reply), the share
 * sheet (save the video, forward it to a chat), contact the publisher, repost (转载) a video that offers it.
 */
@RunWith(RobolectricTestRunner.class)
public class PagerJobsTest {

    /**
     * The seeded video's id, which the backend queries and the sticky params use.
     */
    private int id;
    /**
     * The nanoTime suffix keeps each run's author distinct from earlier runs, so follows of an
     * earlier author cannot match.
     */
    private final String author = "a" + System.nanoTime();
    private TikTok2Activity pager;

    @Before
    public void setUp() {
        Backend.start();
        UserSessionManager.getInstance().setUser(null);
        SPUtils.getInstance().put("user_bean", "{\"uid\":\"601\",\"nick_name\":\"我\",\"header_image\":\"\"}");
        com.google.gson.JsonObject video = VideoEndpoints.addVideo(author, "作者", "页面视频", 1, 1, 2, 116.4, 39.9);
        // This contact is the one shareSheetSavesTheVideoAndContactDialsThePublisher expects to
        // dial.
        video.add("contact_list", com.google.gson.JsonParser.parseString("[{\"contact_id\":\"5\",\"name\":\"店主\",\"phone\":\"13800000005\",\"qc_code\":\"\"}]"));
        id = video.get("video_id").getAsInt();
        VideoListParams params = new VideoListParams();
        params.setVideoId(id);
        // Posted sticky so the activity built next still receives it after it subscribes.
        EventBus.getDefault().postSticky(params);
        pager = Robolectric.buildActivity(TikTok2Activity.class).setup().get();
        // Both conditions are needed: the adapter can have data before the position-0 page is
        // attached.
        idleUntil(() -> pager.pagerAdapter.getCount() > 0 && page() != null);
    }

    /**
     * ViewPager children are not kept in position order, so each child's tag holder is checked for
     * position 0. It returns null while that page is not attached.
     */
    private VideoPagerAdapter.ViewHolder page() {
        for (int i = 0; i < pager.viewPager.getChildCount(); i++) {
            VideoPagerAdapter.ViewHolder h = (VideoPagerAdapter.ViewHolder) pager.viewPager.getChildAt(i).getTag();
            if (h.position == 0) return h;
        }
        return null;
    }

    @Test
    public void likeInThePagerHitsAgreeVideoNotFollowAndUnlikes() {
        page().agreeView.performClick();
        idleUntil(() -> VideoEndpoints.likes("601", id));
        idleUntil(() -> "1".equals(page().agreeView.getText().toString()));
        // A like must not also follow the author. Only the like endpoint should be hit.
        assertFalse(VideoEndpoints.follows("601", author));
        page().agreeView.performClick();
        // The second tap must both remove the like on the server and bring the shown count back to
        // "0".
        idleUntil(() -> !VideoEndpoints.likes("601", id) && "0".equals(page().agreeView.getText().toString()));
    }

    @Test
    public void likeAgainOnAVideoOpenedAsLikedShowsTheTrueCount() {
        // The test expects this request to leave 601 liking the video, so the pager opened next
        // starts at count "1".
        success(ApiRequests.getTextByStringInt(pager, "601", id));
        VideoListParams params = new VideoListParams();
        params.setVideoId(id);
        EventBus.getDefault().postSticky(params);
        // A new pager replaces the one from setUp so it loads the already-liked state.
        pager = Robolectric.buildActivity(TikTok2Activity.class).setup().get();
        idleUntil(() -> page() != null && "1".equals(page().agreeView.getText().toString()));
        page().agreeView.performClick();
        idleUntil(() -> "0".equals(page().agreeView.getText().toString()));
        page().agreeView.performClick();
        // The wait ends on any change from "0". The assert then requires exactly "1", so a re-like
        // counted twice would fail.
        idleUntil(() -> !"0".equals(page().agreeView.getText().toString()));
        assertEquals("1", page().agreeView.getText().toString());
    }

    @Test
    public void followTheAuthorHidesTheButton() {
        page().attentionView.performClick();
        idleUntil(() -> VideoEndpoints.follows("601", author));
        // A completed follow hides the button rather than toggling its text.
        idleUntil(() -> page().attentionView.getVisibility() == View.GONE);
    }

    @Test
    public void commentsPostThenThePublisherRepliesAndTheReplyIsLiked() {
        Dialog sheet = openComments();
        sheet.findViewById(R.id.input).performClick();
        // The click opens the input dialog through the main looper, so the looper is idled before
        // the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.send).performClick();
        // Sending empty text does not close the input.
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.editex)).setText("好看");
        input.findViewById(R.id.send).performClick();
        // The new comment shows in three places: the page's count, the sheet title and the
        // server's list.
        idleUntil(() -> "1".equals(page().reviewView.getText().toString()));
        idleUntil(() -> ((TextView) sheet.findViewById(R.id.title_Tv)).getText().toString().startsWith("1"));
        idleUntil(() -> comments().size() == 1);
        sheet.dismiss();

        // The session becomes the author, parsed from JSON with only a uid, so the next sheet acts
        // as the publisher. Tapping a comment row then opens a reply input.
        UserSessionManager.getInstance().setUser(new Gson().fromJson("{\"uid\":\"" + author + "\"}", UserBean.class));
        Dialog publisher = openComments();
        RecyclerView list = publisher.findViewById(R.id.recycler);
        // Robolectric does not lay out the dialog's list by itself, so layOut forces measuring
        // until the row exists.
        idleUntil(() -> layOut(list).getChildCount() == 1);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.editex)).setText("谢谢");
        input.findViewById(R.id.send).performClick();
        // The reply is stored as a sub_reply of the first comment, not as a new top-level comment.
        idleUntil(() -> comments().get(0).getSub_reply().size() == 1);
        publisher.dismiss();

        RecyclerView again = openComments().findViewById(R.id.recycler);
        idleUntil(() -> layOut(again).getChildCount() == 2);
        // Row 0 is the comment and row 1 its reply, whose child_like is tapped.
        again.getChildAt(1).findViewById(R.id.child_like).performClick();
        idleUntil(() -> "1".equals(((TextView) layOut(again).getChildAt(1).findViewById(R.id.child_like)).getText().toString()));
    }

    @Test
    public void commentsLoadTheNextPageAfterTheLastShown() {
        int newest = 0;
        for (int i = 0; i < 12; i++) {
            // Twelve top-level comments are posted, keeping the id of the newest. A parent id of 0
            // makes a comment top-level.
            newest = success(ApiRequests.getCommentNoContext("601", id, "评论" + i, 0)).getReply_id();
        }
        // This reply to the newest comment shows as an extra row under it.
        success(ApiRequests.getCommentNoContext("601", id, "回复", newest));
        Dialog sheet = openComments();
        RecyclerView list = sheet.findViewById(R.id.recycler);
        idleUntil(() -> list.getAdapter().getItemCount() == 11); // 10 comments, the newest with its reply
        ((SmartRefreshLayout) sheet.findViewById(R.id.smart_refresh)).autoLoadMore();
        idleUntil(() -> list.getAdapter().getItemCount() > 11);
        // 13 rows = 12 comments + 1 reply. The first page held 10 comments plus the reply (11),
        // and the next page adds the remaining 2.
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void shareSheetSavesTheVideoAndContactDialsThePublisher() {
        page().shareView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_download).performClick();
        TextView progress = ShadowDialog.getLatestDialog().findViewById(R.id.tipTextView);
        idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog's text is read after completion, so it must end at 100.00%.
        assertEquals("下载中 100.00%", progress.getText().toString());
        String url = pager.pagerAdapter.getVideos().get(0).getVideo_url();
        // The file is named by the video URL's last path segment. It must be exactly 32 × 1024
        // bytes, the size the test expects the backend to serve.
        assertEquals(32 * 1024, new File(DownloadFiles.basePath, url.substring(url.lastIndexOf('/'))).length());

        page().callLayout.performClick();
        // Opening the contacts raises the video bean's click count to "1" before the dialog is
        // read.
        idleUntil(() -> "1".equals(pager.pagerAdapter.getVideos().get(0).getContact_list_click_count()));
        RecyclerView contacts = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_content);
        layOut(contacts).getChildAt(0).findViewById(R.id.linear_call).performClick();
        // Tapping call starts a dial intent with the contact's phone.
        assertEquals("tel:13800000005", shadowOf(pager).getNextStartedActivity().getDataString());
    }

    /** The share sheet forwards the video to the chat picked in the contact selector. */
    @Test
    public void shareSheetForwardsTheVideoToAChat() {
        // The NimServer state is reset, and both accounts are registered with 601 logged in, so
        // the forwarded message has a sender and a recipient.
        NimServer.reset();
        NimServer.registerAccount("601", "t601");
        NimServer.registerAccount("602", "t602");
        NIMClient.getService(AuthService.class).login(new LoginInfo("601", "t601"));
        page().shareView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_chat).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(pager).getNextStartedActivityForResult();
        assertEquals(TikTok2Activity.REQUEST_CODE_FORWARD_TEAM, pick.requestCode);
        // The contact selector's answer is faked: RESULT_DATA holds the single account 602.
        shadowOf(pager).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("RESULT_DATA", new ArrayList<>(Collections.singletonList("602"))));
        // The message lands in the P2P session between 602 and 601. Its attachment carries the
        // video's id.
        IMMessage sent = NimServer.messagesOf("602", "601", SessionTypeEnum.P2P).get(0);
        assertEquals(String.valueOf(id), ((WebVideoAttachment) sent.getAttachment()).getVideoId());
    }

    /** From Home's city feed a video answered with is_reprint "1" offers 转载: its publish screen reposts it to the feed's head. */
    @Test
    public void reprintFromHomeRepostsTheVideo() {
        assertEquals("分享", page().shareView.getText().toString()); // the video of setUp answers "0"
        assertEquals(View.VISIBLE, page().shareView.getVisibility());
        assertEquals(View.GONE, page().shareIcon.getVisibility());
        // The location permission and the stored city and country let Home's city feed load
        // without prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LocationHelper.LOCATION_PERMISSIONS);
        SPUtils.getInstance().put("cityId", 6);
        SPUtils.getInstance().put("countryId", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.currentLocationTv).performClick();
        // The list is found as Home's first fragment's second child fragment. Reordering those
        // fragments breaks this path.
        RecyclerView city = home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .getFragments().get(1).getView().findViewById(R.id.recycler);
        idleUntil(() -> layOut(city).getChildCount() > 0);
        city.getChildAt(0).performClick();

        pager = Robolectric.buildActivity(TikTok2Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // A video opened from the city feed with is_reprint "1" swaps the share text for the share
        // icon.
        idleUntil(() -> page() != null && page().shareIcon.getVisibility() == View.VISIBLE);
        assertEquals("转载", page().shareIcon.getContentDescription().toString());
        int original = pager.pagerAdapter.getVideos().get(0).getVideo_id();
        tap(pager, page().shareIcon);
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class,
                shadowOf(pager).getNextStartedActivity()).setup().get();
        EditText description = publish.findViewById(R.id.content);
        // The publish screen opens pre-filled with the reposted video's description.
        assertEquals("春茶上新 明前龙井", description.getText().toString());
        description.setText("转发一个好视频");
        // Publishing also needs a category, so the first row of ClassIfyActivity is picked.
        CameraJobsTest.pick(publish, R.id.classify_rl, ClassIfyActivity.class, classify -> CameraJobsTest.tapRow(classify, 0));
        idleUntil(() -> { // the server's cover arrives on its own thread; until then publishing is refused
            ShadowToast.reset();
            publish.findViewById(R.id.publish_btn).performClick();
            // The toast is reset before each try, so a null toast means that publish attempt was
            // not refused.
            return ShadowToast.getTextOfLatestToast() == null;
        });
        idleUntil(() -> shadowOf(publish).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
        com.google.gson.JsonObject repost = VideoEndpoints.videosOf("601").get(0);
        // The repost keeps the new description and points back to the original through reprint_id.
        assertEquals("转发一个好视频 " + original, repost.get("video_description").getAsString() + " " + repost.get("reprint_id"));
        List<RecommendVideoBean> feed = success(ApiRequests.getRecommendVideos(publish, 0, "601", "new"));
        // The feed's first video must be the repost.
        assertEquals(repost.get("video_id").getAsInt(), feed.get(0).getVideo_id());
    }

    private Dialog openComments() {
        page().reviewView.performClick();
        // The sheet opens asynchronously, so the test waits until the latest dialog is actually
        // showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The video's comments as the server lists them. */
    private List<CommentBean> comments() {
        return success(ApiRequests.getCommentsNoContext("601", id, 0));
    }

    /**
     * Measures and lays out the view at exactly 1080×1920. RecyclerViews only create child rows
     * after a layout pass, which Robolectric does not run by itself.
     */
    static <V extends View> V layOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }
}
