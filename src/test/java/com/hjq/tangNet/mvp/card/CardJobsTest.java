package com.hjq.tangNet.mvp.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.getlocation.GetLocationActivity;
import com.hjq.toast.ToastUtils;
import com.welbeno.tangNet.R;

import java.util.function.BooleanSupplier;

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

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardJobsTest {

    static final String UID = "card-user";
    Application app;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        SPUtils.init(app);
        ToastUtils.init(app);
        ImageRequest.init(app);
        UserSessionManager.getInstance().setUser(new Gson().fromJson("{\"uid\":\"" + UID + "\"}", UserBean.class));
        SPUtils.getInstance().put("city_name", "北京市");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    /** Job 1: edit the card's base info, pick the address on the map picker by search, save it. */
    @Test
    public void editBaseInfoWithMapPickedAddress() {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        idleUntil(() -> info.selectedAddress != null);
        type(info, R.id.et_name, "王明");
        type(info, R.id.et_phone, "13800000000");
        type(info, R.id.et_wechat, "wangming");
        type(info, R.id.et_email, "wm@example.com");
        type(info, R.id.et_home_town, "杭州");
        type(info, R.id.et_motto, "诚信为本");

        info.findViewById(R.id.iv_location).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        GetLocationActivity picker = Robolectric.buildActivity(GetLocationActivity.class, pick).setup().get();
        type(picker, R.id.et_search, "故宫");
        picker.findViewById(R.id.tv_search).performClick();
        RecyclerView rows = picker.findViewById(R.id.recycler);
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        ((TitleBar) picker.findViewById(R.id.title)).getRightView().performClick();
        assertTrue(picker.isFinishing());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("北京市北京市东城区故宫博物院", ((EditText) info.findViewById(R.id.et_address)).getText().toString());

        info.findViewById(R.id.bt_submit).performClick();
        idleUntil(info::isFinishing);
        JsonObject card = CardEndpoints.cardOf(UID);
        assertEquals("王明", card.get("name").getAsString());
        assertEquals("诚信为本", card.get("motto").getAsString());
        assertEquals(39.9163, card.get("latitude").getAsDouble(), 1e-6);
    }

    /** The device's fix moves the picker to it and reverse geocoding lists the places around it. */
    @Test
    public void deviceLocationListsNearbyPlaces() {
        GetLocationActivity picker = Robolectric.buildActivity(GetLocationActivity.class).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2401);
        fix.setLongitude(121.4901);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
        RecyclerView rows = picker.findViewById(R.id.recycler);
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("外滩", ((LocationAdapter) rows.getAdapter()).getItem(0).getTitle());
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
