/*
 * Picker screen for a video category: it lists categories from ApiRequests.getVideoCategories in a
 * vertical RecyclerView, and a tap returns that category's id and name to the caller and closes
 * the screen. The adapter must exist before the request answers, since CategoryListObserver writes
 * straight into it.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.ui.bean.video.VideoCategory;

import app.api.ApiRequests;

public class ClassIfyActivity extends MyActivity {
    private RecyclerView recyclerView;
    CategoryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new CategoryAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(((category, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra("category_id", category.getCategory_id());
            intent.putExtra("category_name", category.getCate_name());
            // Result code 20 carries the extras category_id and category_name; the calling screen
            // must check for 20 rather than RESULT_OK.
            setResult(20, intent);
            finish();
        }));
    }

    @Override
    protected void initData() {
        ApiRequests.getVideoCategories(this)
                .subscribe(new CategoryListObserver(this, this));
    }

    /**
     * Each row shows only the category name, in the item layout's category_tv.
     */
    class CategoryAdapter extends BaseRecyclerAdapter<VideoCategory> {
        public CategoryAdapter(Context context) {
            super(context, R.layout.item_viode_category);
        }

        @Override
        protected void bindData(ViewHolder holder, VideoCategory data) {
            holder.setText(R.id.category_tv, data.getCate_name());
        }
    }
}
