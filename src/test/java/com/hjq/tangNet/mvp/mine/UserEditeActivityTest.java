/*
 * Edits the profile fields one at a time from the edit screen, each test starting from a freshly
 * signed-in 老王. A test taps a row, builds the screen that row started from its recorded intent,
 * and acts on it. Results travel back by hand through receiveResult, along a chain for the avatar:
 * crop screen, then photo screen, then the edit screen. Each change is confirmed on the backend
 * through AccountEndpoints.user, and where the screen shows it, on the edit screen or in the
 * session too. The turn helper moves the date wheels with a drag of touch events rather than by
 * setting their values.
 */
package com.hjq.tangNet.mvp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.activity.PhotoActivity;
import com.hjq.tangNet.ui.activity.clip.ClipImageActivity;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.widget.LoopView;
import com.welbeno.tangNet.R;

import backend.AccountEndpoints;
import backend.Backend;
import backend.BackendAnswers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Edit the profile fields one by one from the edit screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserEditeActivityTest {

    /**
     * The signed-in user and the edit screen are rebuilt before each test, so no state carries
     * over between tests.
     */
    private UserBean user;
    private UserEditeActivity edit;

    @Before
    public void setUp() {
        user = MineTestSupport.signIn("老王");
        edit = Robolectric.buildActivity(UserEditeActivity.class).setup().get();
    }

    @Test
    public void nicknameIsRefusedEmptyAndSavedOtherwise() {
        assertEquals("老王", ((TextView) edit.findViewById(R.id.user_name)).getText().toString());
        edit.findViewById(R.id.user_name_ly).performClick();
        // The row starts the input screen for a result; its intent builds that screen, and its
        // request is reused to return the result.
        ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        ActivityController<UserEditeInputActrivity> input =
                Robolectric.buildActivity(UserEditeInputActrivity.class, started.intent).setup();

        // Confirming with empty input is refused with a toast, and nothing is sent.
        input.get().findViewById(R.id.right).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        ((EditText) input.get().findViewById(R.id.input)).setText("小李");
        // The counter shows the characters typed against the limit: 小李 is 2 of 36.
        assertEquals("2/36", ((TextView) input.get().findViewById(R.id.point)).getText().toString());
        input.get().findViewById(R.id.right).performClick();
        BackendAnswers.idleUntil(() -> input.get().isFinishing());

        assertEquals("小李", AccountEndpoints.user(user.getUid()).get("nick_name").getAsString());
        // The input screen finishes with result code 10, which the edit screen takes to update the
        // name.
        assertEquals(10, shadowOf(input.get()).getResultCode());
        shadowOf(edit).receiveResult(started.intent, 10, shadowOf(input.get()).getResultIntent());
        assertEquals("小李", ((TextView) edit.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void avatarIsPickedCroppedAndStored() throws java.io.IOException {
        edit.findViewById(R.id.user_icon_fl).performClick();
        // The peek keeps the for-result request to return to later, while the next line pops the
        // plain intent used to build the photo screen.
        Intent pickRequest = shadowOf(edit).peekNextStartedActivityForResult().intent;
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        // A 600×400 JPEG in the photo screen's cache stands for the picture chosen from the
        // gallery.
        File gallery = new File(photo.getExternalCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(gallery)) {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The photo screen's own started activity, the gallery pick, is answered with that file's
        // URI.
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(gallery)));
        Intent clipRequest = shadowOf(photo).peekNextStartedActivityForResult().intent;
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, shadowOf(photo).getNextStartedActivity()).setup().get();
        // The crop view gets a 1000×1000 frame so confirming has a laid-out area to crop.
        clip.findViewById(R.id.process_img).layout(0, 0, 1000, 1000);
        clip.findViewById(R.id.btn_confirm).performClick();
        // Results go back along the chain in reverse: crop to photo, then photo to the edit
        // screen.
        shadowOf(photo).receiveResult(clipRequest, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        shadowOf(edit).receiveResult(pickRequest, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());

        // The 更新成功 toast shows once the upload and the profile update have finished.
        BackendAnswers.idleUntil(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        String served = AccountEndpoints.user(user.getUid()).get("header_image").getAsString();
        assertEquals(served, UserSessionManager.getInstance().getUser().getHeader_image());
        // Backend.upload gives the stored bytes for the served image path.
        byte[] stored = Backend.upload(served);
        Bitmap image = android.graphics.BitmapFactory.decodeByteArray(stored, 0, stored.length);
        assertEquals("133x133", image.getWidth() + "x" + image.getHeight()); // the 400×400 crop, read at a third as sent
    }

    @Test
    public void genderIsSavedFromTheSexDialog() {
        edit.findViewById(R.id.sex_ll).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Choosing 女 saves gender 2.
        dialog.findViewById(R.id.woman).performClick();
        BackendAnswers.idleUntil(() -> UserSessionManager.getInstance().getUser().getGender() == 2);
        assertEquals(2, AccountEndpoints.user(user.getUid()).get("gender").getAsInt());
        assertEquals("女", ((TextView) edit.findViewById(R.id.sex_tv)).getText().toString());
    }

    @Test
    public void birthdayIsSavedWithTheDayTurnedFirst() {
        edit.findViewById(R.id.birthday_ll).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Wheel entries count from 0: day 19 is the 20th, month 4 is May, and year 1990 − 1920 =
        // 70 is 1990, which makes 1990年5月20日.
        turn(dialog.findViewById(R.id.lv_date_day), 19);
        turn(dialog.findViewById(R.id.lv_date_month), 4);
        turn(dialog.findViewById(R.id.lv_date_year), 1990 - 1920);
        dialog.findViewById(R.id.tv_date_confirm).performClick();
        // Waits until the server record has a birthday before reading it.
        BackendAnswers.idleUntil(() -> AccountEndpoints.user(user.getUid()).has("birthday"));
        assertEquals("1990年5月20日", AccountEndpoints.user(user.getUid()).get("birthday").getAsString());
    }

    @Test
    public void birthdayCancelClosesWithoutSaving() {
        edit.findViewById(R.id.birthday_ll).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        turn(dialog.findViewById(R.id.lv_date_year), 1990 - 1920);
        dialog.findViewById(R.id.tv_date_cancel).performClick();
        // Runs the queued dismissal before checking the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancelling leaves the server record with no birthday.
        assertFalse(AccountEndpoints.user(user.getUid()).has("birthday"));
    }

    /** Drags the wheel by as many rows (two text heights each) as lie between its selection and the entry. */
    private static void turn(LoopView wheel, int entry) {
        // A positive difference gives a downward drag; for example, selection 0 and entry 19 at
        // scaledDensity 2 give −1216 px, a drag upward.
        float rows = (wheel.getSelectedItem() - entry) * 32 * wheel.getResources().getDisplayMetrics().scaledDensity;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 100, 0));
        // The drag starts at y 100 and ends 50 ms later, moved by rows.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 50, 100 + rows, 0));
        // One second of main-looper time lets the wheel finish scrolling and settle on the entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void occupationIsPickedFromTheServerList() {
        edit.findViewById(R.id.occupation_ll).performClick();
        Intent intent = shadowOf(edit).getNextStartedActivityForResult().intent;
        OccupationListActivity list = Robolectric.buildActivity(OccupationListActivity.class, intent).setup().get();
        // The server list has five occupations.
        BackendAnswers.idleUntil(() -> list.adapter.getItemCount() == 5);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // A zero spec measures unspecified, so every row is created before the layout.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        // The third row, 教师, is picked.
        recycler.getChildAt(2).performClick();
        BackendAnswers.idleUntil(list::isFinishing);
        assertEquals("教师", AccountEndpoints.user(user.getUid()).get("occupation_name").getAsString());
        // The list screen finishes with result code 30.
        assertEquals(30, shadowOf(list).getResultCode());
        assertEquals("教师", UserSessionManager.getInstance().getUser().getOccupation_name());
    }

    @Test
    public void locationIsPickedCountryProvinceCity() {
        edit.findViewById(R.id.address_ll).performClick();
        AdressFirstActivity countries = Robolectric.buildActivity(AdressFirstActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();
        RecyclerView countryList = countries.findViewById(R.id.list);
        // The country list holds two entries once it has loaded.
        BackendAnswers.idleUntil(() -> countryList.getAdapter().getItemCount() == 2);
        layOut(countryList).getChildAt(0).performClick();
        AdressProvinceActivity provinces = Robolectric.buildActivity(AdressProvinceActivity.class,
                shadowOf(countries).getNextStartedActivity()).setup().get();
        layOut(provinces.findViewById(R.id.list)).getChildAt(0).performClick();
        AdressCityActivity cities = Robolectric.buildActivity(AdressCityActivity.class,
                shadowOf(provinces).getNextStartedActivity()).setup().get();
        // Picks the first country and first province, then the second city.
        layOut(cities.findViewById(R.id.list)).getChildAt(1).performClick();
        cities.findViewById(R.id.right).performClick();

        BackendAnswers.idleUntil(cities::isFinishing);
        // The address is the country, province and city joined with spaces.
        assertEquals("中国 广东省 深圳市", AccountEndpoints.user(user.getUid()).get("location_address").getAsString());
        assertEquals("中国 广东省 深圳市", ((TextView) edit.findViewById(R.id.address_tv)).getText().toString());
        // Confirming on the city screen also closes the country and province screens.
        assertTrue(countries.isFinishing() && provinces.isFinishing());
    }

    /**
     * Gives the list an exact 1080×1920 frame so its rows exist, and returns it so a child can be
     * clicked in the same expression.
     */
    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
