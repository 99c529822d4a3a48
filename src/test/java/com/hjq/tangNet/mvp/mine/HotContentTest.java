/*
 * Checks the featured-article list and the tag chooser it opens for a result. The article screen
 * loads from the backend, and the test waits with idleUntil until its adapter holds the expected
 * count. It then lays the list out by hand so that child rows exist to click. For the tag chooser,
 * the test builds MoreTagActivity from the intent the article screen recorded, picks and saves a
 * tag, and hands RESULT_OK back itself. The second test checks the JSON that saving leaves in
 * SPUtils under MoreTagActivity.TAG_JSON.
 */
package com.hjq.tangNet.mvp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.tangNet.ui.activity.WebActivity;
import com.hjq.tangNet.widget.TabView;
import com.welbeno.tangNet.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import backend.BackendAnswers;
import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Featured articles by tag and choosing the followed tags (hot videos wait for TikTok2Activity). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotContentTest {

    @Before
    public void setUp() {
        // Each test gets a fresh signed-in user, since the screens read the session.
        MineTestSupport.signIn("看客");
    }

    @Test
    public void articlesOpenTheirDetailAndAChosenTagBecomesATab() {
        FineArticlesActivity articles = Robolectric.buildActivity(FineArticlesActivity.class).setup().get();
        BackendAnswers.idleUntil(() -> articles.adapter.getData().size() == 6);
        // Without a measure and layout pass the RecyclerView has no children, and getChildAt(0)
        // would return null.
        layOut(articles.recycler);
        articles.recycler.getChildAt(0).performClick();
        Intent web = shadowOf(articles).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The detail URL carries the first article's community_id, 6 here.
        assertEquals("https://app.example/h5/community_detail.html?community_id=6", web.getStringExtra("url"));

        articles.findViewById(R.id.iv_add_tag).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(articles).getNextStartedActivityForResult();
        // The same start is also recorded in the plain started-activity queue, and it is drained
        // here so it is not mistaken for a later start.
        shadowOf(articles).getNextStartedActivity();
        // The chooser is built from the recorded intent, as the system would launch it.
        MoreTagActivity tags = Robolectric.buildActivity(MoreTagActivity.class, pick.intent).setup().get();
        BackendAnswers.idleUntil(() -> tags.tagAdapter.getItemCount() == 2);
        layOut(tags.recycler);
        TagFlowLayout life = tags.recycler.getChildAt(0).findViewById(R.id.tagFlowLayout);
        // Picks the second tag in the first category row's flow layout.
        life.getChildAt(1).performClick();
        tags.title.getRightView().performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(tags).getResultCode());
        // Saving returns a result and starts no other screen.
        assertNull(shadowOf(tags).getNextStartedActivity());
        // The result is delivered by hand, because separately built activities do not pass results
        // to each other.
        shadowOf(articles).receiveResult(pick.intent, Activity.RESULT_OK, null);
        // Two tabs: the one the screen starts with plus the newly chosen 旅行.
        assertEquals(2, articles.linearTab.getChildCount());
        TabView travel = (TabView) articles.linearTab.getChildAt(1);
        assertEquals("旅行", ((android.widget.TextView) travel.findViewById(R.id.tv_title)).getText().toString());
        travel.performClick();
        // Tapping the new tab reloads the list for that tag, which holds two articles.
        BackendAnswers.idleUntil(() -> articles.adapter.getData().size() == 2);
        assertEquals("暹粒自由行省钱技巧", articles.adapter.getData().get(0).getTitle());
    }

    /** Saving while a category row is off screen keeps that row's chosen tags. */
    @Test
    public void savingKeepsTheTagsOfARowOffScreen() {
        // A saved choice of category 3, 生意, is stored before the chooser opens, so it starts
        // already chosen.
        SPUtils.getInstance().put(MoreTagActivity.TAG_JSON, "[{\"id\":\"3\",\"cate_name\":\"生意\"}]");
        MoreTagActivity tags = Robolectric.buildActivity(MoreTagActivity.class).setup().get();
        BackendAnswers.idleUntil(() -> tags.tagAdapter.getItemCount() == 2);
        // A height of 1 px lays out only the first row, so the other category row never gets a
        // view.
        tags.recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
        tags.recycler.layout(0, 0, 1080, 1);
        ((TagFlowLayout) tags.recycler.getChildAt(0).findViewById(R.id.tagFlowLayout)).getChildAt(0).performClick();
        tags.title.getRightView().performClick();

        String saved = SPUtils.getInstance().getString(MoreTagActivity.TAG_JSON);
        // The saved JSON must keep the pre-saved 生意 from the row that was never laid out, as well
        // as the newly tapped tag; the assertion message is the saved text.
        assertTrue(saved, saved.contains("美食") && saved.contains("生意"));
    }

    /**
     * Gives the view an exact 1080×1920 frame; for a RecyclerView it then runs queued work until
     * at least one row is attached.
     */
    private static void layOut(ViewGroup view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        if (view instanceof RecyclerView) {
            BackendAnswers.idleUntil(() -> view.getChildCount() > 0);
        }
    }
}
