/*
 * Checks screens that host H5 pages: the Home tabs with their web views, the shop review screen
 * and the web search screen. Each test starts signed in through WebTestSupport, drives the
 * activity under Robolectric, and reads either the URL a web view loaded or the intent a click
 * started. The review test runs the looper with idleUntil until the backend has answered, then
 * reads the stored reviews through WebEndpoints.
 */
package com.hjq.tangNet.ui.activity;

import static backend.BackendAnswers.idleUntil;
import static com.hjq.tangNet.ui.activity.WebTestSupport.idle;
import static com.hjq.tangNet.ui.activity.WebTestSupport.next;
import static com.hjq.tangNet.ui.activity.WebTestSupport.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.hjq.tangNet.mvp.login.PagingInfo;
import com.hjq.tangNet.mvp.mine.CardManageActivity;
import com.hjq.tangNet.mvp.web.WebCommentActivity;
import com.hjq.tangNet.mvp.web.WebSearchActivity;
import com.hjq.tangNet.mvp.web.WebSearchResultActivity;
import com.hjq.tangNet.ui.bean.dao.CommunityHistoryBean;
import com.hjq.tangNet.ui.fragment.CommunityFragment;
import com.hjq.tangNet.ui.fragment.UserIndexFragment;
import com.tencent.smtt.sdk.WebView;
import com.welbeno.tangNet.R;

import backend.WebEndpoints;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebScreensTest {

    private Application app;

    @Before
    public void setUp() {
        app = WebTestSupport.signIn();
    }

    /** The Home H5 tabs load their pages; switching the city reloads the shown page. */
    @Test
    public void homeTabsLoadTheirPagesAndCitySwitchReloads() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.home_navigation)).getChildAt(1).performClick();
        idle();
        WebView business = home.findViewById(R.id.bride_webView);
        assertEquals("https://app.portal.example/h5/business_index.html", page(business).getLastLoadedUrl());
        // Posting a PagingInfo on the default EventBus signals the city switch, and that single
        // post must produce exactly one reload of the shown page.
        EventBus.getDefault().post(new PagingInfo());
        assertEquals(1, page(business).getReloadInvocations());

        ((ViewGroup) home.findViewById(R.id.home_navigation)).getChildAt(2).performClick();
        idle();
        WebView community = null;
        // Several tabs use the id bride_webView, so the lookup goes through the
        // CommunityFragment's own view; a search from the activity could match another tab's web
        // view.
        for (androidx.fragment.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommunityFragment) {
                community = fragment.getView().findViewById(R.id.bride_webView);
            }
        }
        assertEquals("https://app.portal.example/h5/community_index.html", page(community).getLastLoadedUrl());

        ViewGroup tabs = home.findViewById(R.id.home_navigation);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // The card tab is found by its label among the navigation children, each of which is
            // read as a TextView.
            if ("名片".contentEquals(((android.widget.TextView) tabs.getChildAt(i)).getText())) tabs.getChildAt(i).performClick();
        }
        idle();
        UserIndexFragment card = (UserIndexFragment) home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof UserIndexFragment).findFirst().get();
        assertEquals("https://app.portal.example/h5/my_index.html", page(card.getView().findViewById(R.id.bride_webView)).getLastLoadedUrl());
        // This is the card page's bridge call with an empty JSON object, and it should start
        // CardManageActivity.
        card.CardMainManage("{}");
        idle();
        assertEquals(CardManageActivity.class.getName(), next(app).getComponent().getClassName());
    }

    /** The review screen the shop page opens refuses empty text and posts stars and text to the server. */
    @Test
    public void shopReviewPostsToServer() {
        WebActivity shop = Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class)
                .putExtra("url", "https://app.portal.example/h5/business_detail.html")).setup().get();
        // shopComment takes title, icon and shop_id from the page; shop 7 is the shop whose stored
        // reviews are read at the end.
        shop.shopComment("{\"title\":\"好店\",\"icon\":\"https://img.example/7.jpg\",\"shop_id\":\"7\"}");
        idle();
        Intent intent = next(app);
        assertEquals(WebCommentActivity.class.getName(), intent.getComponent().getClassName());
        WebCommentActivity review = Robolectric.buildActivity(WebCommentActivity.class, intent).setup().get();
        // The button stays disabled while the text is empty and becomes enabled once text and a
        // rating are set.
        assertFalse(review.findViewById(R.id.confirm_button).isEnabled());

        ((EditText) review.findViewById(R.id.input_content)).setText("环境不错");
        ((RatingBar) review.findViewById(R.id.rating_bar)).setRating(4);
        assertTrue(review.findViewById(R.id.confirm_button).isEnabled());
        review.findViewById(R.id.confirm_button).performClick();
        // The post is answered asynchronously, so the looper runs until a toast appears rather
        // than for a fixed time.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // reviews(7) gives the shop's stored reviews; entry 0 holds the text under reply_content
        // and the stars under reply_star.
        assertEquals("环境不错", WebEndpoints.reviews(7).get(0).get("reply_content").getAsString());
        assertEquals(4, WebEndpoints.reviews(7).get(0).get("reply_star").getAsInt());
    }

    /** A search from the H5 search is kept in local history and opens the results page. */
    @Test
    public void searchKeepsHistoryAndOpensResults() {
        WebSearchActivity search = Robolectric.buildActivity(WebSearchActivity.class, new Intent(app, WebSearchActivity.class)
                .putExtra("url", "https://app.portal.example/h5/community_search.html").putExtra("type", 1)).setup().get();
        ((EditText) search.findViewById(R.id.input)).setText("咖啡");
        search.findViewById(R.id.search_btn).performClick();
        idle();
        // The term is stored through LitePal as a CommunityHistoryBean, and the first stored row
        // carries it as its tag.
        assertEquals("咖啡", LitePal.findAll(CommunityHistoryBean.class).get(0).getTag());
        Intent results = next(app);
        assertEquals(WebSearchResultActivity.class.getName(), results.getComponent().getClassName());
        // The results screen receives the term under the tag extra.
        assertEquals("咖啡", results.getStringExtra("tag"));
    }
}
