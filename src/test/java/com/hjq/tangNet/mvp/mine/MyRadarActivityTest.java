/*
 * Checks the radar screen's statistics and visitor list against visits seeded on the backend.
 * Three users sign in one after another, and the last, the owner, holds the session when the
 * screen opens. One visit from the early user and two from the late one give 3 views by 2 users.
 * Visitors are listed newest first, the sort row switches to oldest first, and the footer expands
 * the statistics list.
 */
package com.hjq.tangNet.mvp.mine;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.hjq.tangNet.ui.bean.UserBean;
import com.welbeno.tangNet.R;

import backend.BackendAnswers;
import backend.MineEndpoints;
import backend.VideoEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The radar's statistics and its visitors, newest or oldest first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyRadarActivityTest {

    @Test
    public void statisticsAndVisitorsSorted() {
        UserBean early = MineTestSupport.signIn("早来的");
        UserBean late = MineTestSupport.signIn("晚来的");
        // signIn replaces the session user, so the owner, signed in last, is the one whose radar
        // opens.
        UserBean owner = MineTestSupport.signIn("雷达主");
        int video = VideoEndpoints.addVideo(owner.getUid(), "雷达主", "我的店", 1, 1, 2, 0, 0).get("video_id").getAsInt();
        MineEndpoints.visit(early.getUid(), owner.getUid(), video, "我的店");
        MineEndpoints.visit(late.getUid(), owner.getUid(), video, "我的店");
        // The late user visits a second time, which raises the view count but not the count of
        // visitors.
        MineEndpoints.visit(late.getUid(), owner.getUid(), video, "我的店");

        MyRadarActivity radar = Robolectric.buildActivity(MyRadarActivity.class).setup().get();
        BackendAnswers.idleUntil(() -> radar.topAdapter.getData().size() == 1 && radar.bottomAdapter.getData().size() == 2);
        // 3 views: one from the early user plus two from the late user.
        assertEquals("3", radar.topAdapter.getItem(0).getView_count());
        assertEquals("2", radar.topAdapter.getItem(0).getView_user_count());
        assertEquals("晚来的", radar.bottomAdapter.getItem(0).getNick_name());
        // The visitor list is shown once it has entries.
        assertEquals(View.VISIBLE, radar.linearList.getVisibility());

        // Waits out the refresh animation before tapping the sort row.
        MineTestSupport.settle();
        radar.findViewById(R.id.linear_sort).performClick();
        // Waits for the order to turn to asc, with the early visitor now first.
        BackendAnswers.idleUntil(() -> "asc".equals(radar.sortOrder) && radar.bottomAdapter.getData().size() == 2
                && "早来的".equals(radar.bottomAdapter.getItem(0).getNick_name()));

        radar.footerView.performClick();
        // The footer tap grows the statistics list from 1 entry to 3, and its label turns to 收起.
        assertEquals(3, radar.topAdapter.getData().size());
        assertEquals("收起", ((TextView) radar.footerView.findViewById(R.id.tv_show)).getText().toString());
    }
}
