/*
 * Robolectric test that a row click in a WrapRecyclerView with one header reaches
 * BaseRecyclerAdapter's listener correctly. The listener gets the data item and its index in the
 * data list, while the holder's adapter position counts the header. The list is measured and laid
 * out by hand so that the rows exist before they are looked up.
 */
package com.hjq.base.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseRecyclerAdapterTest {

    /** A row tap delivers that row's item and data position, also below a header of WrapRecyclerView. */
    @Test
    public void rowClickDeliversItsItemBelowHeader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WrapRecyclerView list = new WrapRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // bindData fills text1 of the stock one-line layout with the item string.
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(activity, android.R.layout.simple_list_item_1) {
            @Override
            protected void bindData(ViewHolder holder, String item) {
                holder.setText(android.R.id.text1, item);
            }
        };
        list.setAdapter(adapter);
        // The header is added after setAdapter. One header shifts each data row down by one
        // adapter position.
        list.addHeaderView(new TextView(activity));
        adapter.setDatas(new ArrayList<>(Arrays.asList("Beijing", "Shanghai", "Shenzhen")));
        List<String> clicked = new ArrayList<>();
        List<Integer> positions = new ArrayList<>();
        adapter.setOnItemClickListener((data, position, holder) -> {
            clicked.add(data);
            positions.add(position);
            positions.add(holder.getAdapterPosition());
        });
        // An explicit measure and layout at 480×800 create the row views synchronously, since no
        // frame is drawn in this test.
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Adapter position 2: the header is at 0, Beijing at 1, then Shanghai.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
        assertEquals("Shanghai", ((TextView) row.itemView.findViewById(android.R.id.text1)).getText().toString());
        row.itemView.performClick();

        assertEquals(Arrays.asList("Shanghai"), clicked);
        // data position 1; the holder's adapter position counts the header
        assertEquals(Arrays.asList(1, 2), positions);
    }
}
