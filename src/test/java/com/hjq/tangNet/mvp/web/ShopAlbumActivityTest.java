/*
 * Drives the shop album flow under Robolectric, with a HomeActivity as the context that
 * ShopAlbumActivity.show starts from. The intent that show records is built into a real album
 * activity, and a click on the second grid cell is followed into ImageActivity. Each screen is
 * built from the intent the previous one started, so the checks must run in this order against the
 * same shadow application.
 */
package com.hjq.tangNet.mvp.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.tangNet.ui.activity.ImageActivity;
import com.welbeno.tangNet.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util.LocationHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopAlbumActivityTest {

    /** The shop album shows the shop's photos in a grid; a tapped photo opens full screen at that photo. */
    @Test
    public void albumOpensTappedPhotoFullScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // HomeActivity serves only as the starting context for show(), and the LocationHelper
        // location permissions are granted before it is set up.
        shadowOf(app).grantPermissions(LocationHelper.LOCATION_PERMISSIONS);
        HomeActivity shopPage = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShopAlbumActivity.show(shopPage, "好店", new ArrayList<>(Arrays.asList(
                "https://img.example/1.jpg", "https://img.example/2.jpg", "https://img.example/3.jpg")));
        // getNextStartedActivity removes the intent that show() recorded, so the album is built
        // from exactly the extras show() put there.
        ShopAlbumActivity album = Robolectric.buildActivity(ShopAlbumActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("好店相册", album.getTitle().toString());

        RecyclerView grid = album.findViewById(R.id.recycler);
        // A RecyclerView binds no view holders until it is measured and laid out, so the grid gets
        // a 1080x1920 frame first; without it findViewHolderForAdapterPosition would find nothing.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Position 1 is the second of the three URLs, and the viewer's pager is expected to open
        // on that same index.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent full = shadowOf(album).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), full.getComponent().getClassName());
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, full).setup().get();
        // Idling the main looper runs any work the viewer posted before the pager is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) image.findViewById(R.id.vp_image)).getCurrentItem());
        assertEquals(3, ((ViewPager) image.findViewById(R.id.vp_image)).getAdapter().getCount());
    }
}
