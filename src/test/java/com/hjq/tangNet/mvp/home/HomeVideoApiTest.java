/*
 * Calls the home area's server requests in ApiRequests directly and awaits their value or error
 * from the backend. Setup seeds eleven videos by user 777 and keeps the newest id, which the tests
 * use as a cursor, a like target and a pager start. The tests cover cursor paging, like toggling,
 * the city list with distance, keyword search feeding the hot keys, the video pager with follow,
 * and comments with replies. Errors are checked by their ApiException code.
 */
package com.hjq.tangNet.mvp.home;

import static backend.BackendAnswers.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.hjq.tangNet.ui.bean.CityVideoBean;
import com.hjq.tangNet.ui.bean.CommentBean;
import com.hjq.tangNet.ui.bean.RecommendVideoBean;
import com.hjq.tangNet.ui.bean.search.SearchHotKey;
import com.hjq.tangNet.ui.bean.video.VideoDetailBean;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import app.api.ApiRequests;
import backend.Backend;
import backend.BackendAnswers;
import backend.VideoEndpoints;
import drag_sort.middlelibrary.middlebase.retrofit.exception.ApiException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home area's server calls, made through ApiRequests as its screens make them, against the backend
 * replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeVideoApiTest {

    /**
     * The activity from BackendAnswers.start() is passed to requests that take one; the comment
     * calls go without it.
     */
    private RxAppCompatActivity activity;
    private int newest;

    @Before
    public void setUp() {
        activity = BackendAnswers.start();
        for (int i = 0; i < 11; i++) {
            // Each call returns the stored video, and only the last id is kept, so newest ends as
            // the eleventh video's id.
            newest = VideoEndpoints.addVideo("777", "测试号", "测试视频" + i, 2, 1, 3, 121.47, 31.23)
                    .get("video_id").getAsInt();
        }
    }

    @Test
    public void recommendPagesByCursorAndLikeTogglesCount() {
        // Cursor 0 with "new" gives the first page: ten of the eleven videos, newest first.
        List<RecommendVideoBean> first = await(ApiRequests.getRecommendVideos(activity, 0, "501", "new")).value;
        assertEquals(10, first.size());
        assertEquals(newest, first.get(0).getVideo_id());
        // The last id on the page is the cursor, and "old" returns videos with lower ids than it.
        int cursor = first.get(9).getVideo_id();
        List<RecommendVideoBean> more = await(ApiRequests.getRecommendVideos(activity, cursor, "501", "old")).value;
        assertTrue(more.get(0).getVideo_id() < cursor);

        // The same call toggles: the first one likes and raises agree_count to 1, and the second
        // one unlikes.
        assertEquals("点赞成功", await(ApiRequests.getTextByStringInt(activity, "501", newest)).value);
        RecommendVideoBean liked = await(ApiRequests.getRecommendVideos(activity, 0, "501", "new")).value.get(0);
        assertEquals(1, liked.getAgree_count());
        assertEquals(1, liked.getIs_agree());
        assertEquals("取消点赞成功", await(ApiRequests.getTextByStringInt(activity, "501", newest)).value);
        assertFalse(VideoEndpoints.likes("501", newest));
    }

    @Test
    public void cityListHoldsOnlyThatCityWithDistance() {
        // The coordinates match the seeded videos' own, and each city item carries a distance
        // string in km.
        List<CityVideoBean> shanghai = await(ApiRequests.getCityVideos(activity, 0, "501", "new", 1, 3, "121.47", "31.23")).value;
        assertEquals(10, shanghai.size());
        assertTrue(shanghai.get(0).getDistance().endsWith("km"));
        List<CityVideoBean> chengdu = await(ApiRequests.getCityVideos(activity, 0, "501", "new", 1, 7, "0.0", "0.0")).value;
        // No Chengdu video is added in setUp, so this one comes from the backend's own data for
        // city 7.
        assertEquals("成都火锅 老油底料", chengdu.get(0).getVideo_description());
    }

    @Test
    public void searchFindsKeywordInCategoryAndBecomesHot() {
        // The keyword search with category 0 finds both matching videos, and category 2 finds
        // none.
        List<RecommendVideoBean> all = await(ApiRequests.getRecommendVideosFiltered(activity, 0, "501", "new", "火锅", 0)).value;
        assertEquals(2, all.size());
        assertTrue(await(ApiRequests.getRecommendVideosFiltered(activity, 0, "501", "new", "火锅", 2)).value.isEmpty());
        List<SearchHotKey> hot = await(ApiRequests.getSearchHotKeys(activity)).value;
        assertEquals("火锅", hot.get(0).getName());
    }

    @Test
    public void pagerListStartsAtTheOpenedVideoAndFollowsTheAuthor() {
        Map<String, Object> params = new HashMap<>();
        // Opening the second-newest video makes the pager list start with that same video.
        params.put("video_id", newest - 1);
        params.put("uid", "501");
        params.put("category_id", 2);
        List<VideoDetailBean> list = await(ApiRequests.getVideoDetailsByMap(activity, params)).value;
        assertEquals(newest - 1, list.get(0).getVideo_id());
        assertEquals(0, list.get(0).getIs_attention());

        // After user 501 follows 777, the detail for a video by 777 reports is_attention 1.
        assertEquals("关注成功", await(ApiRequests.getTextPairA(activity, "501", "777")).value);
        VideoDetailBean one = await(ApiRequests.getVideoDetailsByIndex(activity, newest, "501")).value.get(0);
        assertEquals(1, one.getIs_attention());
        // The video URL resolves to the backend's stored upload, 32 KiB long.
        assertEquals(32 * 1024, Backend.upload(one.getVideo_url()).length);
        // Following oneself fails with code 40020.
        assertEquals(40020, ((ApiException) await(ApiRequests.getTextPairA(activity, "777", "777")).error).getCode());
    }

    @Test
    public void commentsPostReplyAndLikeRefusingEmptyText() {
        // A comment of only spaces fails with code 40031 before anything is stored.
        assertEquals(40031, ((ApiException) await(ApiRequests.getCommentNoContext("501", newest, "  ", 0)).error).getCode());
        CommentBean comment = await(ApiRequests.getCommentNoContext("501", newest, "好看", 0)).value;
        // Passing the first comment's reply_id makes this a reply to it, not a new top-level
        // comment.
        await(ApiRequests.getCommentNoContext("777", newest, "谢谢", comment.getReply_id()));
        assertEquals("点赞成功", await(ApiRequests.getTextNoContext("501", comment.getReply_id())).value);

        // The list holds one top-level comment; the like shows on it and the reply sits in its
        // sub_reply.
        List<CommentBean> comments = await(ApiRequests.getCommentsNoContext("501", newest, 0)).value;
        assertEquals(1, comments.size());
        assertEquals(1, comments.get(0).getAgree_count());
        assertEquals("谢谢", comments.get(0).getSub_reply().get(0).getReply_content());
    }
}
