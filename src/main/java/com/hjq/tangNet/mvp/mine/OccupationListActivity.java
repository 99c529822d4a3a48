/*
 * Lists occupations and saves the one the user taps. initData fetches the list into
 * OccupationListObserver. A tap sends the uid and the item's occupation id through ApiRequests,
 * with OccupationSaveObserver receiving the tapped item. Each row shows the name and, when
 * present, a label drawn on a rounded background in the color the bean supplies.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.OccupationBean;

import app.api.ApiRequests;

import java.util.Random;

/**
 * 选择职业
 */
public class OccupationListActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_occupation_list;
    }

    private RecyclerView recyclerView;
    OccupationAdapter adapter;
    String[] colors = {"#28B4E5", "#F8B551", "#EC6941", "#89C997", "#AA89BD", "#E193B2"};
    Random random;

    @Override
    protected void initView() {
        random = new Random();
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OccupationAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((item, pos, id) -> ApiRequests.getTextByIntFlagAlt(this, UserSessionManager.getInstance().getUid(), item.getOccupation_id())
                .subscribe(new OccupationSaveObserver(this, this, item)));
    }

    @Override
    protected void initData() {
        ApiRequests.getOccupations(this).subscribe(new OccupationListObserver(this, this));
    }

    class OccupationAdapter extends BaseRecyclerAdapter<OccupationBean> {

        public OccupationAdapter(Context context) {
            super(context, R.layout.item_occupation);
        }

        @Override
        protected void bindData(ViewHolder holder, OccupationBean bean) {
            View lable = holder.getView(R.id.lable);
            // An empty label hides the badge with INVISIBLE, which keeps its space so the row
            // layout does not shift.
            if (TextUtils.isEmpty(bean.getOccupation_label())) {
                lable.setVisibility(View.INVISIBLE);
            } else {
                lable.setVisibility(View.VISIBLE);
                GradientDrawable drawable = new GradientDrawable();
                // getLableColor must give a string that Color.parseColor accepts, such as #RRGGBB,
                // or parseColor throws IllegalArgumentException.
                drawable.setColor(Color.parseColor(bean.getLableColor()));
                // The radius is in pixels, not dp.
                drawable.setCornerRadius(5);
                lable.setBackground(drawable);
            }
            holder.setText(R.id.name, bean.getOccupation_name());
            // The label text is set even when the badge is hidden.
            holder.setText(R.id.lable, bean.getOccupation_label());
        }
    }
}
