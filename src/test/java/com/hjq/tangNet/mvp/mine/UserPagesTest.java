/*
 * Robolectric tests for the member pages, run against the local backend. The first test signs in
 * two users and seeds a video for the first. It then opens that member's page as the second user
 * and checks the profile, the first tab's list and following. The second test opens the signed-in
 * user's own feed screen and checks it lists their seeded video. Every result arrives
 * asynchronously, so each check first polls with BackendAnswers.idleUntil. The order of the signIn
 * calls matters, because the follow is checked against the session uid.
 */
package com.hjq.tangNet.mvp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.tangNet.mvp.user.UserInfoActivity;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.bean.user.DynamicBean;
import com.hjq.tangNet.ui.bean.user.UserInfo;
import com.hjq.tangNet.mvp.user.adapter.DynamicAdapter;
import com.hjq.tangNet.mvp.user.posts.DynamicListFragment;
import com.welbeno.tangNet.R;

import backend.BackendAnswers;
import backend.VideoEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** My feed, and another member's page with its tabs; follow them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserPagesTest {

    @Test
    public void memberPageShowsProfileAndTabsAndFollows() {
        // The member whose page is viewed signs in first, so the video seeded next is theirs.
        UserBean other = MineTestSupport.signIn("小张");
        VideoEndpoints.addVideo(other.getUid(), "小张", "小张的第一条视频", 1, 1, 2, 0, 0);
        // Signing in again makes the viewer the current session user, so the follow below is made
        // by, and checked for, this user.
        MineTestSupport.signIn("我");

        Intent opened = UserInfoActivity.getIntent(RuntimeEnvironment.getApplication(), other.getUid());
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class, opened).setup().get();
        // The profile request completes off the main thread, so the test waits for loadDataSuccess
        // before reading the nickname or the bean.
        BackendAnswers.idleUntil(() -> page.loadDataSuccess);
        assertEquals("小张", ((TextView) page.findViewById(R.id.nickname)).getText().toString());
        UserInfo shown = page.getUserBean();
        // The viewer starts as a non-follower, which is the state the follow click below must
        // change.
        assertEquals(0, shown.getIs_attention());

        RecyclerView dynamics = firstList(page);
        // The tab's list fills asynchronously after the page loads, so the test waits for its
        // single row rather than reading the adapter at once.
        BackendAnswers.idleUntil(() -> dynamics.getAdapter().getItemCount() == 1);
        DynamicBean first = ((DynamicAdapter) dynamics.getAdapter()).getDatas().get(0);
        assertEquals("小张的第一条视频", first.getTitle());

        page.findViewById(R.id.attentionFl).performClick();
        // The button's selected state is the wait signal. The backend relationship is then checked
        // separately, so a button that only looks selected still fails.
        BackendAnswers.idleUntil(() -> page.findViewById(R.id.attentionTv).isSelected());
        assertTrue(VideoEndpoints.follows(com.hjq.tangNet.mvp.login.UserSessionManager.getInstance().getUid(), other.getUid()));
        assertEquals(20, shadowOf(page).getResultCode());
    }

    @Test
    public void myDynamicsListMyOwnVideos() {
        UserBean me = MineTestSupport.signIn("动态主");
        VideoEndpoints.addVideo(me.getUid(), "动态主", "今天开张", 3, 1, 2, 0, 0);
        // Built without extras, the screen lists the signed-in user's own videos.
        MyDynamicActivity mine = Robolectric.buildActivity(MyDynamicActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recycler);
        // Right after setup the adapter can still be null, so the null check comes before the
        // count.
        BackendAnswers.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("今天开张", ((DynamicAdapter) list.getAdapter()).getDatas().get(0).getTitle());
    }

    /**
     * Scans the activity's attached fragments for the first DynamicListFragment and returns its
     * recycler. If that tab was never attached, it throws an AssertionError instead of returning
     * null.
     */
    private static RecyclerView firstList(UserInfoActivity page) {
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicListFragment) {
                return f.getView().findViewById(R.id.recycler);
            }
        }
        throw new AssertionError("no 动态 tab");
    }
}
