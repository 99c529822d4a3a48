/*
 * Robolectric tests for the card's screens: the base info with a map-picked address, tags, photos,
 * contacts and the city picker. prepare() starts the backend, initialises the libraries and signs
 * in UID, and the test setup calls it. Each test drives a screen's views and then checks either
 * the screen's state or what CardEndpoints holds for UID. The answerTag, pickAddress and pickPhoto
 * helpers take the intent a screen started for a result, produce that result, and deliver it back
 * with receiveResult. row() lays a list out so its rows exist before they are read.
 */
package com.hjq.tangNet.mvp.card;

import static backend.BackendAnswers.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.MapsInitializer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;
import com.hjq.tangNet.mvp.location.NewLocationActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.getlocation.GetLocationActivity;
import com.hjq.toast.ToastUtils;
import com.welbeno.tangNet.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.image.ImageRequest;
import app.ui.adapter.LocationAdapter;
import backend.Backend;
import backend.CardEndpoints;
import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardJobsTest {

    /**
     * The uid put into the signed-in user's JSON, and the key used for every CardEndpoints lookup
     * in these tests.
     */
    static final String UID = "card-user";
    Application app;

    @Before
    public void setUp() {
        // Runs before each test, so each one starts from a freshly prepared application and
        // session.
        app = prepare();
    }

    /** Backend replacement on, a signed-in user in Beijing with the location permissions granted. */
    static Application prepare() {
        // The backend is started before any screen is built, because screens load data as soon as
        // they are set up.
        Backend.start();
        // The map SDK's network access is switched off before any map screen is created.
        MapsInitializer.setNetworkEnable(false);
        Application app = RuntimeEnvironment.getApplication();
        // SPUtils, ToastUtils and ImageRequest are bound to the application context before any
        // activity uses them.
        SPUtils.init(app);
        ToastUtils.init(app);
        ImageRequest.init(app);
        // The signed-in user is parsed by Gson from JSON that carries only the uid, so every other
        // field of UserBean keeps its default.
        UserSessionManager.getInstance().setUser(new Gson().fromJson("{\"uid\":\"" + UID + "\"}", UserBean.class));
        // The city name is stored under the city_name key.
        SPUtils.getInstance().put("city_name", "北京市");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        return app;
    }

    /** Edit the card's base info, pick the address on the map picker by search, save it. */
    @Test
    public void editBaseInfoWithMapPickedAddress() {
        // Built without an intent. The selectedAddress field turning non-null marks that the
        // screen has finished loading.
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        idleUntil(() -> info.selectedAddress != null);
        // type() sets each field's text directly, without key events.
        type(info, R.id.et_name, "王明");
        type(info, R.id.et_phone, "13800000000");
        type(info, R.id.et_wechat, "wangming");
        type(info, R.id.et_email, "wm@example.com");
        type(info, R.id.et_home_town, "杭州");
        type(info, R.id.et_motto, "诚信为本");

        pickAddress(info, "故宫");
        // The address field now shows the text of the first search result that pickAddress
        // confirmed.
        assertEquals("北京市北京市东城区故宫博物院", ((EditText) info.findViewById(R.id.et_address)).getText().toString());

        info.findViewById(R.id.bt_submit).performClick();
        // Submitting finishes the screen once the save is done, and the saved card is then read
        // back from CardEndpoints.
        idleUntil(info::isFinishing);
        JsonObject card = CardEndpoints.cardOf(UID);
        assertEquals("王明", card.get("name").getAsString());
        assertEquals("诚信为本", card.get("motto").getAsString());
        // The latitude comes from the picked place and is compared with a tolerance of 1e-6.
        assertEquals(39.9163, card.get("latitude").getAsDouble(), 1e-6);
    }

    /** A motto stored longer than the field takes opens cut to its first 14 characters. */
    @Test
    public void longStoredMottoOpensCut() {
        // A 16-character motto is stored before the screen opens. The screen must show its first
        // 14 characters, dropping the last two.
        CardEndpoints.cardOf(UID).addProperty("motto", "诚信为本客户至上质量第一服务周到");
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        EditText motto = info.findViewById(R.id.et_motto);
        // The check waits until the loaded motto has reached the field.
        idleUntil(() -> motto.length() > 0);
        assertEquals("诚信为本客户至上质量第一服务", motto.getText().toString());
    }

    /** The device's fix moves the picker to it and reverse geocoding lists the places around it. */
    @Test
    public void deviceLocationListsNearbyPlaces() {
        GetLocationActivity picker = Robolectric.buildActivity(GetLocationActivity.class).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2401);
        fix.setLongitude(121.4901);
        fix.setTime(System.currentTimeMillis());
        // The fix is fed in through the LocationManager shadow, and its time is set to now.
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
        RecyclerView rows = picker.findViewById(R.id.recycler);
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        // Two nearby places are listed, and the first one's title comes from reverse geocoding of
        // the fix.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("外滩", ((LocationAdapter) rows.getAdapter()).getItem(0).getTitle());
    }

    /** Add a tag (a second one of the same name is refused), edit it (the old name is prefilled, the list stays open), delete it. */
    @Test
    public void addEditDeleteTag() {
        MyTabActivity tabs = Robolectric.buildActivity(MyTabActivity.class).setup().get();
        RecyclerView rows = tabs.findViewById(R.id.recycler);
        tabs.findViewById(R.id.bt_add_tab).performClick();
        answerTag(tabs, "诚信经营");
        // The first add yields one row, and the looper is idled so the list settles before the
        // next click.
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        tabs.findViewById(R.id.bt_add_tab).performClick();
        // A second add with the same name must raise the "already exists" toast while the store
        // still holds one tag.
        answerTag(tabs, "诚信经营");
        idleUntil(() -> "标签已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, CardEndpoints.cardTags(UID).size());

        row(rows, 0).findViewById(R.id.iv_edit).performClick();
        // The edit icon starts the same form, so answerTag answers it too. The returned form's
        // button label shows it opened in edit mode.
        AddTabActivity edit = answerTag(tabs, "品质第一");
        assertEquals("编辑", ((android.widget.Button) edit.findViewById(R.id.bt_submit)).getText().toString());
        // The edit replaces the stored tag at index 0 instead of adding a second one.
        idleUntil(() -> "品质第一".equals(CardEndpoints.cardTags(UID).get(0)));
        assertFalse(tabs.isFinishing());

        row(rows, 0).findViewById(R.id.iv_delete).performClick();
        // A delete must empty both the stored tags and the list's adapter.
        idleUntil(() -> CardEndpoints.cardTags(UID).isEmpty() && rows.getAdapter().getItemCount() == 0);
    }

    /** Pick two card photos, drop one, save: the card keeps the other. */
    @Test
    public void addAndDeleteCardPhotos() throws IOException {
        MyPhotoActivity photos = Robolectric.buildActivity(MyPhotoActivity.class).setup().get();
        RecyclerView grid = photos.findViewById(R.id.recycler);
        // The grid starts with one cell before any photo is added, and each pick adds one more, so
        // the counts go 1, 2, 3.
        idleUntil(() -> grid.getChildCount() == 1);
        pickPhoto(photos, grid.getChildAt(0).findViewById(R.id.iv_image));
        idleUntil(() -> grid.getChildCount() == 2);
        // The second pick is opened from the cell at index 1, the last cell once one photo is in.
        pickPhoto(photos, grid.getChildAt(1).findViewById(R.id.iv_image));
        idleUntil(() -> grid.getChildCount() == 3);
        // The first photo is dropped before saving, so the saved album holds one entry.
        grid.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        photos.findViewById(R.id.bt_save).performClick();
        idleUntil(() -> CardEndpoints.cardOf(UID).getAsJsonArray("photo_album").size() == 1);
    }

    /** Add a contact with a head photo, see it listed, delete it after confirming. */
    @Test
    public void addAndDeleteContact() throws IOException {
        MoreConstantActivity list = Robolectric.buildActivity(MoreConstantActivity.class).setup().get();
        // Before any contact exists, the empty view is shown. Its second add button starts the
        // detail screen.
        idleUntil(() -> list.findViewById(R.id.cl_empty).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.tv_add_2).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        ConstantDetailActivity detail = Robolectric.buildActivity(ConstantDetailActivity.class, add).setup().get();
        type(detail, R.id.et_constant, "李华");
        type(detail, R.id.et_phone, "13900000000");
        pickPhoto(detail, detail.findViewById(R.id.linear_head));
        // faceBase64 becoming non-null shows the head photo has been read before finishing.
        idleUntil(() -> detail.faceBase64 != null);
        detail.findViewById(R.id.tv_finish).performClick();
        RecyclerView rows = list.findViewById(R.id.recycler);
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        // Each row shows the name and phone joined with a full-width comma.
        assertEquals("李华，13900000000", ((TextView) row(rows, 0).findViewById(R.id.tv_name)).getText().toString());

        row(rows, 0).findViewById(R.id.tv_delete).performClick();
        // The delete asks for confirmation in a dialog, and its OK button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idleUntil(() -> rows.getAdapter().getItemCount() == 0);
    }

    /** The home tabs' city picker lists the country's cities; tapping one makes it the session's city. */
    @Test
    public void changeCity() {
        // With a country id stored, the picker loads that country's cities.
        UserSessionManager.getInstance().setCountryId(1);
        NewLocationActivity picker = Robolectric.buildActivity(NewLocationActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.citys);
        ArrayList<View> found = new ArrayList<>();
        // row() is called on each try so the list is laid out again, and findViewsWithText can
        // find the city's text once it is loaded.
        idleUntil(() -> {
            row(list, 0);
            list.findViewsWithText(found, "杭州市", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        View item = found.get(0);
        // The match may be a view nested inside a row, so the loop climbs to the ancestor that is
        // a direct child of the list and clicks that.
        while (item.getParent() != list) {
            item = (View) item.getParent();
        }
        item.performClick();
        assertTrue(picker.isFinishing());
        assertEquals("杭州市", UserSessionManager.getInstance().getCityName());
        // Both the session's city name and its city id are set from the tapped row.
        assertEquals(6, UserSessionManager.getInstance().getCityId());
    }

    /** With no country stored (a phone login), the picker's country button carries a word and a tap there opens the countries. */
    @Test
    public void cityPickerWithoutCountryOffersCountries() {
        // Country id 0 stands for no stored country in this test.
        UserSessionManager.getInstance().setCountryId(0);
        NewLocationActivity picker = Robolectric.buildActivity(NewLocationActivity.class).setup().get();
        TextView country = ((com.hjq.bar.TitleBar) picker.findViewById(R.id.title)).getRightView();
        assertEquals("选择国家", country.getText().toString());
        // The tap goes through BackendAnswers.tap, and the screen it starts must be the country
        // chooser, started for a result.
        backend.BackendAnswers.tap(picker, country);
        assertEquals(com.hjq.tangNet.mvp.login.ChooseCountryAndCitysActivity.class.getName(),
                shadowOf(picker).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** Taps the list's add or edit button's picker answer: types the name in AddTabActivity and returns it. */
    static AddTabActivity answerTag(Activity screen, String name) {
        // The intent is the one the screen started for a result, either by the add button or by
        // the edit icon.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        AddTabActivity addTab = Robolectric.buildActivity(AddTabActivity.class, pick).setup().get();
        type(addTab, R.id.et_tab, name);
        addTab.findViewById(R.id.bt_submit).performClick();
        // The form's result is delivered back by hand, so the list screen runs its result
        // handling. The form is returned for the caller to inspect.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(addTab).getResultIntent());
        return addTab;
    }

    /** Taps the screen's map button, searches the keyword in the picker and confirms the first place. */
    static void pickAddress(Activity screen, String keyword) {
        // Idling first runs the screen's pending work before the map button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.iv_location).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        GetLocationActivity picker = Robolectric.buildActivity(GetLocationActivity.class, pick).setup().get();
        type(picker, R.id.et_search, keyword);
        picker.findViewById(R.id.tv_search).performClick();
        RecyclerView rows = picker.findViewById(R.id.recycler);
        // The test waits for search results, then the title bar's right view confirms the first
        // place.
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        ((TitleBar) picker.findViewById(R.id.title)).getRightView().performClick();
        assertTrue(picker.isFinishing());
        // The picker's result intent goes back to the screen that started it.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** Taps the view that opens the photo picker and returns a fresh image file from it. */
    static void pickPhoto(Activity screen, int id) throws IOException {
        // Looks the view up by id and passes it to the overload below.
        pickPhoto(screen, screen.findViewById(id));
    }

    static void pickPhoto(Activity screen, View opener) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        opener.performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A 64×48 image filled with one colour is written as a JPEG at quality 90 into a new temp
        // file.
        File file = File.createTempFile("photo", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 144, 255));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        // No picker activity is built. The screen receives a hand-made result whose result_paths
        // list holds the one file path.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result_paths", paths));
    }

    /** Row i of the list, laid out as on a phone screen. */
    static View row(RecyclerView rows, int i) {
        // Measured at an exact 1080×1920 and laid out, so the RecyclerView attaches its visible
        // rows. Without this, getChildAt returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.getChildAt(i);
    }

    /**
     * Sets the text directly on the screen's EditText.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
