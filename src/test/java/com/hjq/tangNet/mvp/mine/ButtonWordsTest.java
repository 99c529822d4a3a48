/*
 * Robolectric tests that build real screens against the test backend, save a picture of each with
 * png, and check what a user sees and taps. Each test first signs in a fresh user through
 * MineTestSupport, because the screens read the session. Taps go through BackendAnswers.tap, and
 * the screen a tap opens is read from the shadow activity's queue of started intents instead of
 * being launched. A tap that starts nothing returns null there, and the test then checks what it
 * opened in place, such as a popup window.
 */
package com.hjq.tangNet.mvp.mine;

import static backend.BackendAnswers.png;
import static backend.BackendAnswers.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.hjq.tangNet.mvp.camera.recorder.RecordActivity;
import com.hjq.tangNet.mvp.location.NewLocationActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.activity.EditVideoActivity;
import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.tangNet.ui.activity.SearchActivity;
import com.hjq.tangNet.ui.activity.WebActivity;
import com.welbeno.tangNet.R;

import app.util.LocationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Title bars a layout gives no height, and the buttons whose art is a placeholder shape, as a user sees and taps them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ButtonWordsTest {

    /** The city picker's and the edit-video screen's bars are as tall as the 48dp ones, the title clear of the top; 返回 goes back. */
    @Test
    public void wrapContentTitleBarsTakeTheBarHeight() {
        MineTestSupport.signIn("路人");
        // The country id goes into the session before the city picker is set up, so the picker
        // sees it when it is created.
        UserSessionManager.getInstance().setCountryId(1);
        NewLocationActivity cities = Robolectric.buildActivity(NewLocationActivity.class).setup().get();
        EditVideoActivity edit = Robolectric.buildActivity(EditVideoActivity.class).setup().get();
        png(cities, "city_picker");
        png(edit, "edit_video");
        // Both screens get the same check: the bar must be 48dp in pixels, for example 96 px at
        // density 2.0, rounded as the assertion rounds.
        for (Activity screen : new Activity[]{cities, edit}) {
            TitleBar bar = screen.findViewById(R.id.title);
            assertEquals(Math.round(48 * screen.getResources().getDisplayMetrics().density), bar.getHeight());
            // A positive top padding on the title text means the title sits below the bar's top
            // edge, not flush against it.
            assertTrue(bar.getTitleView().getTotalPaddingTop() > 0);
        }
        TextView back = ((TitleBar) cities.findViewById(R.id.title)).getLeftView();
        assertEquals("返回", back.getText().toString());
        tap(cities, back);
        // isFinishing() is true only if the back tap called finish() on the picker.
        assertTrue(cities.isFinishing());
    }

    /** Home's 拍摄 and 搜索, 消息's 添加, 我的's 二维码 and 设置 show their words and, tapped where they show, open what they open. */
    @Test
    public void placeholderButtonsCarryWordsAndOpenTheirScreens() {
        MineTestSupport.signIn("小明");
        // Permissions are granted on the application before Home is set up, so checks for them
        // find them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LocationHelper.LOCATION_PERMISSIONS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        png(home, "home");
        assertEquals(RecordActivity.class.getName(), tapWord(home, R.id.open_record, "拍摄").getComponent().getClassName());
        assertEquals(SearchActivity.class.getName(), tapWord(home, R.id.search_btn, "搜索").getComponent().getClassName());

        openTab(home, "消息");
        png(home, "message_tab");
        // 添加 starts no activity, so tapWord returns null; what it opens is the popup checked next.
        assertEquals(null, tapWord(home, R.id.add, "添加"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The popup is dismissed so it is not left open while the test moves on to the 我的 tab.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        openTab(home, "我的");
        png(home, "mine_tab");
        assertEquals(MyCodeActivity.class.getName(), tapWord(home, R.id.code, "二维码").getComponent().getClassName());
        // The settings button has no visible word, so its word is read from the content
        // description and it is tapped directly instead of through tapWord.
        assertEquals("设置", home.findViewById(R.id.settings).getContentDescription().toString());
        tap(home, home.findViewById(R.id.settings));
        assertEquals(WebActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Checks the button's word, taps it where it shows and gives the screen it started, if any. */
    private static Intent tapWord(Activity screen, int id, String word) {
        TextView button = screen.findViewById(id);
        assertEquals(word, button.getText().toString());
        tap(screen, button);
        // getNextStartedActivity removes the intent it returns, so each call sees only what this
        // tap started.
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Taps each bottom-navigation child whose text equals name; every child is cast to TextView,
     * and a name that matches nothing taps nothing.
     */
    private static void openTab(HomeActivity home, String name) {
        ViewGroup tabs = home.findViewById(R.id.home_navigation);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (name.contentEquals(((TextView) tabs.getChildAt(i)).getText())) tap(home, tabs.getChildAt(i));
        }
    }
}
