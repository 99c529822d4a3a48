/*
 * Walks country then city selection in ChooseCountryAndCitysActivity from a plain caller activity.
 * The test registers itself on the default EventBus only around the city click, catching the
 * PagingInfo that announces the choice. It then checks the stored preferences, the needShow flag
 * and that both the city and the country screens finish.
 */
package com.hjq.tangNet.mvp.login;

import static backend.BackendAnswers.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

@RunWith(RobolectricTestRunner.class)
public class ChooseCityTest extends LoginTestSupport {

    /**
     * Set by the subscriber during the city click; it stays null if nothing is posted.
     */
    private PagingInfo announced;

    @Subscribe
    public void onCityChanged(PagingInfo info) {
        announced = info;
    }

    /** J11: country, then city; the city is stored and announced, and the country list closes too. */
    @Test
    public void chosenCityIsStoredAndAnnounced() {
        Activity caller = open(Activity.class, null);
        ChooseCountryAndCitysActivity.show(caller);
        ChooseCountryAndCitysActivity countries = follow(caller, ChooseCountryAndCitysActivity.class);
        RecyclerView countryList = countries.findViewById(R.id.recycler);
        idleUntil(() -> countryList.getAdapter().getItemCount() > 0);
        // needShow is true before a city is chosen and false after, as checked at the end.
        assertTrue(ChooseCountryAndCitysActivity.needShow());

        // Rows are laid out first because clickRow searches only attached child views.
        layOut(countryList);
        clickRow(countryList, "中国");
        ChooseCountryAndCitysActivity cities = follow(countries, ChooseCountryAndCitysActivity.class);
        RecyclerView cityList = cities.findViewById(R.id.recycler);
        layOut(cityList);
        // Registering only around the click, with unregister in finally, keeps the test off the
        // shared default bus even if the click throws.
        EventBus.getDefault().register(this);
        try {
            clickRow(cityList, "北京市");
        } finally {
            EventBus.getDefault().unregister(this);
        }

        assertEquals("北京市", SPUtils.getInstance().getString("city_name"));
        // The announced PagingInfo carries the city id as pageSize, the country id as page and the
        // city name as cursor.
        assertEquals(SPUtils.getInstance().getInt("cityId", 0), announced.getPageSize());
        assertEquals(SPUtils.getInstance().getInt("countryId", 0), announced.getPage());
        assertEquals("北京市", announced.getCursor());
        assertFalse(ChooseCountryAndCitysActivity.needShow());
        assertTrue(cities.isFinishing());
        assertTrue(countries.isFinishing());
    }

    /**
     * Searches only the currently attached rows, comparing the R.id.country text and clicking that
     * row's R.id.item. It throws AssertionError when no attached row matches, including when rows
     * were never laid out.
     */
    private static void clickRow(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.country);
            if (name.equals(label.getText().toString())) {
                list.getChildAt(i).findViewById(R.id.item).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
