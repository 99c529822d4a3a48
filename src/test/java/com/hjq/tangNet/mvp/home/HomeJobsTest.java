/*
 * Runs the home tab's user journeys on HomeActivity against the backend: recommended feed with
 * like, load-more and pager, rotation, the chosen city's feed, and search with history and hot
 * keys. Setup starts the backend, grants location permission and stores a logged-in user 601 in
 * preferences while clearing the session, so the app reads that user back. Feed tests measure and
 * lay out views by hand at 1080×1920 so rows exist as children that can be found and clicked.
 */
package com.hjq.tangNet.mvp.home;

import static backend.BackendAnswers.idleUntil;
import static backend.BackendAnswers.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.tangNet.mvp.videolist.TikTok2Activity;
import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.tangNet.ui.activity.SearchActivity;
import com.welbeno.tangNet.R;

import backend.Backend;
import backend.VideoEndpoints;
import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The home tab's jobs started as the user starts them: the recommended and the city's feeds, search.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void setUp() {
        Backend.start();
        // Location permission is granted up front so the home screen's location step does not stop
        // on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.util.LocationHelper.LOCATION_PERMISSIONS);
        com.hjq.tangNet.mvp.login.UserSessionManager.getInstance().setUser(null);
        // The session is cleared and the user is stored only as preference JSON, so the screens
        // must load uid 601 from there; the like check below expects that uid.
        SPUtils.getInstance().put("user_bean", "{\"uid\":\"601\",\"nick_name\":\"我\"}");
    }

    /** The recommended feed refreshes and loads more; a like counts; a tap opens the pager. */
    @Test
    public void browseRecommendedAndLikeThenOpenPager() {
        // Ten older videos plus one newest make eleven, so the list can pass ten items only once
        // load-more has added to the first page.
        for (int i = 0; i < 10; i++) {
            VideoEndpoints.addVideo("889", "作者", "更多视频", 1, 1, 2, 116.4, 39.9);
        }
        // Added last, this video is expected at position 0, and its id is what the like check
        // below looks for.
        int id = VideoEndpoints.addVideo("888", "作者", "推荐视频", 1, 1, 2, 116.4, 39.9).get("video_id").getAsInt();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Explicit measure and layout give the window a size; without them the RecyclerView lays
        // out no rows and findViewByPosition returns null.
        home.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        home.getWindow().getDecorView().layout(0, 0, 1080, 1920);
        // A one-element array lets the lambda store the list it finds, which the later steps then
        // reuse.
        RecyclerView[] list = new RecyclerView[1];
        // The list and its adapter appear only after the feed fragment is created, and rows bind
        // only on layout, so each poll looks it up again and re-lays it out before counting.
        idleUntil(() -> {
            list[0] = home.findViewById(R.id.recycler);
            if (list[0] == null || list[0].getAdapter() == null) return false;
            list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list[0].layout(0, 0, 1080, 1920);
            return list[0].getAdapter().getItemCount() > 0;
        });
        View first = list[0].getLayoutManager().findViewByPosition(0);
        first.findViewById(R.id.likeLy).performClick();
        idleUntil(() -> VideoEndpoints.likes("601", id));
        // The like count is re-bound only when rows are laid out again, so each poll re-lays out
        // before reading position 0.
        idleUntil(() -> { list[0].layout(0, 0, 1080, 1920); return "1".equals(((TextView) list[0].getLayoutManager().findViewByPosition(0).findViewById(R.id.like_count)).getText().toString()); });

        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Load-more must have appended rows beyond the first page's ten.
        idleUntil(() -> list[0].getAdapter().getItemCount() > 10);

        // A fresh layout makes position 0 a child view again after the list grew.
        list[0].layout(0, 0, 1080, 1920);
        list[0].getLayoutManager().findViewByPosition(0).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TikTok2Activity.class.getName(), next.getComponent().getClassName());
        ActivityController<TikTok2Activity> pager = Robolectric.buildActivity(TikTok2Activity.class, next).setup();
        // The pager counts as open once its adapter holds at least one page.
        idleUntil(() -> ((androidx.viewpager.widget.ViewPager) pager.get().findViewById(R.id.vvp)).getAdapter().getCount() > 0);
    }

    /** Turning the phone keeps one home page: the restored tab shows, no second one over it. */
    @Test
    public void turningThePhoneKeepsOneHomePage() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // recreate runs a configuration change; only one fragment in home_container proves the
        // restored tab is reused rather than added again.
        home.recreate();
        assertEquals(1, home.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.home_container).count());
    }

    @Test
    public void nearbyShowsTheChosenCitysVideos() {
        // City 7 in country 1 is the stored choice; the city feed for it starts with the Chengdu
        // video, as the API test also checks.
        SPUtils.getInstance().put("cityId", 7);
        SPUtils.getInstance().put("countryId", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.currentLocationTv).performClick();
        // This reaches the nearby feed as the second child of the first top-level fragment, so it
        // depends on that fragment order.
        androidx.fragment.app.Fragment nearby = home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(1);
        RecyclerView list = nearby.getView().findViewById(R.id.recycler);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("成都火锅 老油底料", ((CurrentLocationFragment) nearby).adapter.getDatas().get(0).getVideo_description());
    }

    /** From Home's search button: an empty keyword does nothing; searches become history; hot keys, tags and results open by a tap where they show. */
    @Test
    public void searchFromHomeShowsHistoryHotKeysAndResults() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home, home.findViewById(R.id.search_btn));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // With the input empty the search button starts nothing.
        tap(search, search.findViewById(R.id.search_btn));
        assertNull(shadowOf(search).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.input)).setText("火锅");
        tap(search, search.findViewById(R.id.search_btn));
        // The first search's intent, tag 火锅, is kept for the results screen; the second search
        // only adds 旅游 to history.
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("火锅", next.getStringExtra("tag"));
        ((EditText) search.findViewById(R.id.input)).setText("旅游");
        tap(search, search.findViewById(R.id.search_btn));

        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        // Results open with four tabs. The first tab lists both videos matching 火锅, and tab 2 has
        // none, so its empty view shows.
        idleUntil(() -> results.tabLayout.getTabCount() == 4);
        SearchResultFragment all = (SearchResultFragment) results.pagerAdapter.getItem(0);
        idleUntil(() -> all.adapter != null && all.adapter.getItemCount() == 2);
        tap(results, results.tabLayout.getTabAt(2).view);
        SearchResultFragment travel = (SearchResultFragment) results.pagerAdapter.getItem(2);
        idleUntil(() -> travel.emptyView != null && travel.emptyView.getVisibility() == View.VISIBLE);
        tap(results, results.tabLayout.getTabAt(0).view);
        RecyclerView found = all.getView().findViewById(R.id.recycler);
        // Tapping the first tab again on each poll brings its list back until it holds child rows.
        idleUntil(() -> { tap(results, results.tabLayout.getTabAt(0).view); return found.getChildCount() > 0; });
        tap(results, found.getChildAt(0));
        assertEquals(TikTok2Activity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());

        // A new search screen without extras shows history then hot keys. The most recent search
        // is first, 旅游 then 火锅, and 火锅 leads the hot keys after being searched.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView grid = again.findViewById(R.id.powerRecycler);
        idleUntil(() -> { tap(again, grid); return grid.getChildCount() > 1; });
        ViewGroup history = grid.getChildAt(0).findViewById(R.id.expand_text_view);
        idleUntil(() -> history.getChildCount() == 2);
        assertEquals("旅游", ((TextView) history.getChildAt(0)).getText().toString());
        tap(again, history.getChildAt(1));
        assertEquals("火锅", shadowOf(again).getNextStartedActivity().getStringExtra("tag"));
        assertEquals("火锅", ((TextView) grid.getChildAt(1).findViewById(R.id.hot_name)).getText().toString());
        tap(again, grid.getChildAt(1));
        assertEquals("火锅", shadowOf(again).getNextStartedActivity().getStringExtra("tag"));
        // The clear button on the history row removes every history entry.
        tap(again, grid.getChildAt(0).findViewById(R.id.clear));
        idleUntil(() -> history.getChildCount() == 0);
    }
}
