/*
 * Drives the company screens end to end through a user's taps against the card backend. One test
 * creates a company from the empty company list, picking logo, door plate, scope tag and map
 * address, then writes its introduction, adds one album photo and deletes the company. Each step
 * reads the saved company back through CardEndpoints.companiesOf(UID), so the server copy is what
 * is checked. Screen hand-offs are replayed by building each next activity from the intent the
 * previous one started.
 */
package com.hjq.tangNet.mvp.card;

import static backend.BackendAnswers.idleUntil;
import static com.hjq.tangNet.mvp.card.CardJobsTest.pickAddress;
import static com.hjq.tangNet.mvp.card.CardJobsTest.pickPhoto;
import static com.hjq.tangNet.mvp.card.CardJobsTest.row;
import static com.hjq.tangNet.mvp.card.CardJobsTest.UID;
import static com.hjq.tangNet.mvp.card.CardJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welbeno.tangNet.R;

import backend.CardEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompanyJobsTest {

    @Before
    public void setUp() {
        // Reuses the card tests' shared setup, so UID and the picking and typing helpers act on
        // the same backend state as in CardJobsTest.
        CardJobsTest.prepare();
    }

    /** From my company list create a company (logo, door plate, scope tag, map address), write its introduction,
     * add a carousel photo, see it listed and delete it. */
    @Test
    public void createCompanyAndWriteIntroduction() throws Exception {
        // The list activity stays alive for the whole test; its RecyclerView is read again at the
        // end to see the created company appear and disappear.
        MyCompanyActivity mine = Robolectric.buildActivity(MyCompanyActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recycler);
        // With no company yet the list shows its empty background, and the add button is pressed
        // only after that state is reached.
        idleUntil(() -> mine.findViewById(R.id.emptyBg).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.bt_add).performClick();
        CompanyInfoActivity create = Robolectric.buildActivity(CompanyInfoActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        type(create, R.id.et_name, "唐网科技");
        type(create, R.id.et_position, "经理");
        pickPhoto(create, R.id.linear_head);
        pickPhoto(create, R.id.cl_company_bg);
        // Both uploads must finish and set the URLs before the tag and address steps, since submit
        // sends them with the company.
        idleUntil(() -> create.logoUrl != null && create.doorPlateUrl != null);
        ((ViewGroup) create.findViewById(R.id.tagFlowLayout)).getChildAt(0).performClick();
        // The tag picker is started for a result, so its intent is kept and the picked tag is
        // handed back by receiveResult below.
        Intent tagPick = shadowOf(create).getNextStartedActivityForResult().intent;
        AddTabActivity addTab = Robolectric.buildActivity(AddTabActivity.class, tagPick).setup().get();
        type(addTab, R.id.et_tab, "软件开发");
        addTab.findViewById(R.id.bt_submit).performClick();
        shadowOf(create).receiveResult(tagPick, Activity.RESULT_OK, shadowOf(addTab).getResultIntent());
        pickAddress(create, "望京");
        create.findViewById(R.id.bt_submit).performClick();
        // Submit finishes the screen only after the save, so waiting for isFinishing makes the
        // backend read below see the new company.
        idleUntil(create::isFinishing);
        JsonObject company = CardEndpoints.companiesOf(UID).get(0);
        assertEquals("软件开发", company.getAsJsonArray("business_scope").get(0).getAsString());
        // The map pick of "望京" must reach the server as this full province, city, district and
        // place string.
        assertEquals("北京市北京市朝阳区望京SOHO", company.get("address").getAsString());

        // The server-assigned id is what the introduction and album screens take as their extras;
        // note the two different extra keys.
        String id = company.get("company_id").getAsString();

        CompanyIntroductionActivity intro = Robolectric.buildActivity(CompanyIntroductionActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        type(intro, R.id.et_content, "专注企业名片");
        intro.findViewById(R.id.bt_submit).performClick();
        idleUntil(intro::isFinishing);
        assertEquals("专注企业名片", CardEndpoints.companiesOf(UID).get(0).get("introduce").getAsString());

        CompanyPhotoActivity album = Robolectric.buildActivity(CompanyPhotoActivity.class,
                new Intent().putExtra("companyId", id)).setup().get();
        RecyclerView grid = album.findViewById(R.id.recycler);
        // Before any photo the grid holds one item, and after one pick it holds two while the
        // saved album holds one. So one grid item, here row 0 whose image is tapped, is not a
        // photo.
        idleUntil(() -> grid.getAdapter().getItemCount() == 1);
        pickPhoto(album, row(grid, 0).findViewById(R.id.iv_image));
        idleUntil(() -> grid.getAdapter().getItemCount() == 2);
        album.findViewById(R.id.bt_save).performClick();
        // Save is done only when the server album holds exactly the one picked photo.
        idleUntil(() -> CardEndpoints.companiesOf(UID).get(0).getAsJsonArray("photo_album").size() == 1);

        // The earlier list shows the new company without any refresh call by the test, so it waits
        // for the count to reach one.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        // Delete must empty both the server's companies and the visible list.
        idleUntil(() -> CardEndpoints.companiesOf(UID).isEmpty() && list.getAdapter().getItemCount() == 0);
    }
}
