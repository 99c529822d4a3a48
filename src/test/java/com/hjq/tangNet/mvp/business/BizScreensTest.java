/*
 * Drives the merchant-entry form, the circle create-and-edit screen and the community publish
 * screen under Robolectric by typing into and tapping their real views, then reads what the
 * backend's endpoint records (BizEndpoints, NimServer) hold. setUp signs in a newly registered
 * user before each test. The system never launches the screens a form starts, so the helpers build
 * them from the intents the caller queued (next, start) and answer them back with giveResult or,
 * for the image picker, pickPhoto. Most steps end by running the main looper (click, idle) or
 * waiting with idleUntil, because list loading, uploads and results are posted rather than done at
 * once.
 */
package com.hjq.tangNet.mvp.business;

import static backend.BackendAnswers.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.mvp.mine.MyDynamicActivity;
import com.hjq.tangNet.mvp.publish.NewPublishActivity;
import com.hjq.tangNet.mvp.publish.FilterListActivity;
import com.hjq.tangNet.mvp.res.CreateTeamActivity;
import com.hjq.tangNet.ui.activity.PhotoActivity;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.bean.user.DynamicBean;
import com.hjq.tangNet.mvp.user.adapter.DynamicAdapter;
import com.hjq.tangNet.widget.MyFilterItemView;
import com.hjq.toast.ToastUtils;
import com.netease.nimlib.server.NimServer;
import com.welbeno.tangNet.R;

import app.image.ImageRequest;
import backend.Backend;
import backend.BackendAnswers;
import backend.BizEndpoints;
import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The shop-entry, circle and publish screens driven as a user drives them, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BizScreensTest {

    /**
     * Static, so it keeps counting across every test in the run; each setUp takes the next value,
     * so each test gets its own phone number and its own registered account.
     */
    private static int nextPhone = 1;
    private String uid;

    @Before
    public void setUp() {
        // The backend must be running before the registration call below.
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.init(app);
        ToastUtils.init(app);
        ImageRequest.init(app);
        // The counter is zero-padded to eight digits behind 136, so the first test gets
        // 13600000001 and the second 13600000002, which stays eleven digits while the counter is
        // below 100000000.
        String phone = "136" + String.format("%08d", nextPhone++);
        // Registers through a plain screen and puts the returned user in the session with country
        // id 1, so every screen below runs as that user; uid is kept for looking up their teams.
        UserBean user = BackendAnswers.register(BackendAnswers.screen(), "86", phone, "店主");
        UserSessionManager.getInstance().setUser(user);
        UserSessionManager.getInstance().setCountryId(1);
        uid = user.getUid();
    }

    /** The native entry form with its pickers, then logo, photos and licence; submit without logo is refused. */
    @Test
    public void enterShop() throws Exception {
        // setup() takes the form through create, start and resume, so its views exist and can be
        // filled before any picker is opened.
        EnterBusinessActivity form = Robolectric.buildActivity(EnterBusinessActivity.class).setup().get();
        type(form, R.id.shop_name, "老王火锅");
        type(form, R.id.location_tv, "南京路1号");
        type(form, R.id.shop_phone, "021-1234567");
        type(form, R.id.shop_introduce, "正宗川味");

        // The circle picker loads its cities asynchronously, so the wait holds until its adapter
        // has rows.
        click(form.findViewById(R.id.business_circle));
        Activity circle = next(form);
        idleUntil(() -> ((BusinessCircleActivity) circle).adapter.getItemCount() > 0);
        // The loop has no bound of its own: it walks the adapter's rows until one's city name is
        // 上海市, so that city must be among the loaded rows.
        int shanghai = 0;
        while (!"上海市".equals(((BusinessCircleActivity) circle).adapter.getDatas().get(shanghai).getCity_name())) {
            shanghai++;
        }
        clickRow(circle, R.id.list, shanghai);
        // The circle picker finishes itself on the row tap; its result is handed back before the
        // form's field is read.
        giveResult(form, circle);
        assertEquals("上海市", text(form, R.id.business_circle));

        // The industry choice is two lists deep: the first picker's row opens the second, and
        // picking there fills the form's field and closes both pickers, though this test hands no
        // result back.
        click(form.findViewById(R.id.shop_industry));
        Activity first = next(form);
        clickRow(first, R.id.list, 0);
        Activity second = next(first);
        clickRow(second, R.id.list, 1);
        assertEquals("餐饮美食、火锅", text(form, R.id.shop_industry));
        assertTrue(first.isFinishing() && second.isFinishing());

        click(form.findViewById(R.id.shop_tag));
        // The tag screen shows four tags in allTl once loaded; one tapped tag plus one typed and
        // inserted gives two in selectedTl.
        TagActivity tags = (TagActivity) next(form);
        idleUntil(() -> ((ViewGroup) tags.findViewById(R.id.allTl)).getChildCount() == 4);
        click(((ViewGroup) tags.findViewById(R.id.allTl)).getChildAt(0));
        type(tags, R.id.input, "自定义");
        click(tags.findViewById(R.id.insert));
        assertEquals(2, ((ViewGroup) tags.findViewById(R.id.selectedTl)).getChildCount());
        // The title bar's right-click handler is called directly, with a null view, to confirm the
        // tags and finish the screen.
        tags.onRightClick(null);
        giveResult(form, tags);
        assertEquals("环境好、自定义", text(form, R.id.shop_tag));

        // The opening-hours dialog is opened twice: cancel must close it, and confirm with the
        // wheels left untouched writes 08:00-20:00.
        click(form.findViewById(R.id.shop_time));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_date_cancel));
        assertFalse(dialog.isShowing());
        click(form.findViewById(R.id.shop_time));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_date_confirm));
        assertEquals("08:00-20:00", text(form, R.id.shop_time));

        // next is asserted enabled only after the agreement box has been tapped.
        click(form.findViewById(R.id.agree));
        assertTrue(form.findViewById(R.id.next).isEnabled());
        click(form.findViewById(R.id.next));
        // getNextStartedActivity takes the picture step's intent off the queue; building the
        // screen from it keeps the extras the form set, city_id among them.
        Intent pictureIntent = shadowOf(form).getNextStartedActivity();
        assertEquals(3, pictureIntent.getIntExtra("city_id", -1));
        EnterBusinessCheckPictureActivity pictures = Robolectric.buildActivity(EnterBusinessCheckPictureActivity.class, pictureIntent).setup().get();

        // Submitting before a logo is picked is refused with a toast.
        click(pictures.findViewById(R.id.next));
        assertEquals("请上传logo", ShadowToast.getTextOfLatestToast());
        // Each picker tap queues a PhotoActivity start, which pickPhoto answers: first the logo,
        // then the album's first cell, then the licence.
        click(pictures.findViewById(R.id.logo));
        pickPhoto(pictures);
        clickRow(pictures, R.id.recycler, 0);
        pickPhoto(pictures);
        click(pictures.findViewById(R.id.license));
        pickPhoto(pictures);
        // The shop count before submitting is the index the new shop gets, so the right record is
        // read even when earlier tests added shops.
        int before = BizEndpoints.shops().size();
        click(pictures.findViewById(R.id.next));
        // Submitting finishes the picture step and the entry form with it; the stored shop has its
        // name, one album photo and the two chosen tags.
        idleUntil(pictures::isFinishing);
        assertTrue(form.isFinishing());
        JsonObject shop = BizEndpoints.shops().get(before);
        assertEquals("老王火锅", shop.get("shop_name").getAsString());
        assertEquals(1, shop.getAsJsonArray("shop_album").size());
        assertEquals(2, shop.getAsJsonArray("labels").size());
    }

    /** A quick second tap on a shop photo's delete button, before the list is laid out again, removes nothing more. */
    @Test
    public void shopPhotoDeleteTappedTwice() throws Exception {
        // One photo is added through the album's first cell; the list is then laid out until it
        // shows two rows.
        EnterBusinessCheckPictureActivity pictures = Robolectric.buildActivity(EnterBusinessCheckPictureActivity.class).setup().get();
        clickRow(pictures, R.id.recycler, 0);
        pickPhoto(pictures);
        RecyclerView list = pictures.findViewById(R.id.recycler);
        idleUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.getChildCount() == 2;
        });
        View delete = list.getChildAt(0).findViewById(R.id.delete);
        // The two taps run back to back with no looper idle or layout between them, so both hit
        // the same row view; the adapter must still hold one item afterwards.
        delete.performClick();
        delete.performClick();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Create a circle (its IM team is created), then edit its name as its owner. */
    @Test
    public void createAndEditCircle() throws Exception {
        // An empty string opens the screen for a new circle; the intent start queues on the caller
        // builds it.
        Activity caller = BackendAnswers.screen();
        CreateTeamActivity.start(caller, "");
        CreateTeamActivity create = start(CreateTeamActivity.class, shadowOf(caller).getNextStartedActivity());
        // The shadow clock is moved on two seconds before each submit tap, so in the time the
        // screen reads, every submit comes well after what went before.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        click(create.findViewById(R.id.bt_submit));
        assertEquals("请选择圈子图片", ShadowToast.getTextOfLatestToast());
        click(create.findViewById(R.id.iv_image));
        pickPhoto(create);
        // The wait holds until the private logoBase64 field, read by reflection, is non-empty,
        // which marks the picked image as encoded.
        idleUntil(() -> !ReflectionHelpers.<String>getField(create, "logoBase64").isEmpty());
        type(create, R.id.et_name, "跑步圈");
        type(create, R.id.et_desc, "周末一起跑");
        // The counter follows the description: 周末一起跑 is 5 characters, shown against the limit of
        // 20 as 5/20.
        assertEquals("5/20", text(create, R.id.tv_count));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        click(create.findViewById(R.id.bt_submit));
        idleUntil(create::isFinishing);
        assertEquals("创建圈子成功", ShadowToast.getTextOfLatestToast());
        // The first team stored for this uid is the one just made; its tid finds the matching IM
        // team on NimServer, whose name must be the same.
        JsonObject team = BizEndpoints.teamsOf(uid).get(0);
        assertEquals("跑步圈", NimServer.team(team.get("tid").getAsString()).getName());

        // The stored team record, given a name property, is passed as JSON to open the screen in
        // edit mode, which fills et_name from it.
        team.addProperty("name", "跑步圈");
        CreateTeamActivity.start(caller, team.toString());
        CreateTeamActivity edit = start(CreateTeamActivity.class, shadowOf(caller).getNextStartedActivity());
        assertEquals("跑步圈", text(edit, R.id.et_name));
        // In edit mode the image is changed through iv_get_image, and the rename must reach the
        // backend's record for the same tid.
        click(edit.findViewById(R.id.iv_get_image));
        pickPhoto(edit);
        idleUntil(() -> !ReflectionHelpers.<String>getField(edit, "logoBase64").isEmpty());
        ((EditText) edit.findViewById(R.id.et_name)).setText("夜跑圈");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        click(edit.findViewById(R.id.bt_submit));
        idleUntil(edit::isFinishing);
        assertEquals("夜跑圈", BizEndpoints.team(team.get("tid").getAsString()).get("name").getAsString());
    }

    /** Publish a post with its category's fields and a photo; submit stays off while a required field is empty. */
    @Test
    public void publishCommunityPost() throws Exception {
        // Category 1 gives three field rows in container, built once its definition has loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPublishActivity.class)
                .putExtra("category_id", "1").putExtra("title", "招聘求职");
        NewPublishActivity publish = start(NewPublishActivity.class, intent);
        ViewGroup fields = publish.findViewById(R.id.container);
        idleUntil(() -> fields.getChildCount() == 3);
        View submit = publish.findViewById(R.id.right);
        // With the subtitle and first field filled but the second field empty, submit stays
        // disabled.
        type(publish, R.id.sub_title, "招服务员");
        ((MyFilterItemView) fields.getChildAt(0)).getInputView().setText("服务员");
        assertFalse(submit.isEnabled());

        // The second field's input opens an option list; its row 1 is 夜晚, and handing the result
        // back fills the field and enables submit.
        click(((MyFilterItemView) fields.getChildAt(1)).getInputView());
        FilterListActivity options = (FilterListActivity) next(publish);
        clickRow(options, R.id.recycler, 1);
        giveResult(publish, options);
        assertEquals("夜晚", ((MyFilterItemView) fields.getChildAt(1)).getInputView().getText().toString());
        assertTrue(submit.isEnabled());

        // The first content block gets text and, through its pictures grid, one photo; the
        // clickRow overload taking a View finds the grid inside that block.
        RecyclerView blocks = publish.findViewById(R.id.main_recycler);
        ((EditText) blocks.getChildAt(0).findViewById(R.id.edit)).setText("包吃住");
        clickRow(blocks.getChildAt(0), R.id.pictures, 0);
        pickPhoto(publish);
        int before = BizEndpoints.posts().size();
        click(submit);
        idleUntil(publish::isFinishing);
        JsonObject post = BizEndpoints.posts().get(before);
        assertEquals("招服务员", post.get("title").getAsString());
        // field_values is keyed by field id as a string, contents holds one text per block, and
        // images holds one array per block, the first with the single picked photo.
        assertEquals("夜晚", post.getAsJsonObject("field_values").get("2").getAsString());
        assertEquals("包吃住", post.getAsJsonArray("contents").get(0).getAsString());
        assertEquals(1, post.getAsJsonArray("images").get(0).getAsJsonArray().size());

        // My dynamic list, opened with no intent, must show the new post with its title;
        // Backend.upload giving non-empty bytes shows its first image was stored.
        RecyclerView mine = start(MyDynamicActivity.class, null).findViewById(R.id.recycler); // 我的动态
        idleUntil(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() == 1);
        DynamicBean listed = ((DynamicAdapter) mine.getAdapter()).getDatas().get(0);
        assertEquals("招服务员", listed.getTitle());
        assertTrue(Backend.upload(listed.getImages().get(0)).length > 0);
    }

    // ---------------------------------------------------------------- helpers

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // After setup() the main looper is idled, so work posted during create, start and resume
        // has run before the screen is returned.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller.get();
    }

    /** Builds the activity the caller started last. */
    private static Activity next(Activity caller) {
        // Only peeks, leaving the intent queued, so giveResult can later take that same intent off
        // and match the result to it.
        Intent intent = shadowOf(caller).peekNextStartedActivity();
        assertTrue("nothing started", intent != null);
        try {
            // The class is loaded from the intent's component name; a name that can't be loaded
            // fails the test as an AssertionError.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return start(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the finished activity's result to the caller, as the system does. */
    private static void giveResult(Activity caller, Activity finished) {
        // The screen must have finished itself already, or there is no result to hand over.
        assertTrue(finished.isFinishing());
        // Pops the intent that next only peeked at; receiveResult sends the finished screen's code
        // and data to the caller's onActivityResult for that request, and idling runs what the
        // caller posts in response.
        Intent started = shadowOf(caller).getNextStartedActivity();
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** Answers the PhotoActivity the screen started with one picked image file. */
    private static void pickPhoto(Activity caller) throws Exception {
        // The caller's last start must be the photo picker, or the tap before did not open it.
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), started.getComponent().getClassName());
        // A real 40×40 PNG goes into the cache dir under a nanoTime name, so repeated picks in one
        // test get separate files.
        File file = new File(caller.getCacheDir(), "pick_" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        // The answer is RESULT_OK with the one file path in the result_paths list.
        shadowOf(caller).receiveResult(started, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result_paths", paths));
        idle();
    }

    private static void clickRow(Activity activity, int listId, int position) {
        clickRow(activity.getWindow().getDecorView(), listId, position);
    }

    private static void clickRow(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // RecyclerView makes row views only during layout, and nothing lays it out here, so each
        // poll measures it 1080 wide and at most 1920 high and lays it out before counting;
        // position 1, for example, needs two children.
        idleUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.getChildCount() > position;
        });
        click(list.getChildAt(position));
    }

    /** A click, then the main looper runs (ButterKnife's debounce lets the next click through only then). */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * setText also runs the view's text watchers, which is how counters and enabled states update
     * in these tests.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs every task now due on the main looper; delayed tasks wait for the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
