/*
 * Shows the children of the top-level category passed in the "businessCategory" extra, reusing the
 * business-circle layout. Taps on a child go to ChildCategoryClickListener, which receives this
 * activity and can reach its package-visible category field.
 */
package com.hjq.tangNet.mvp.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.DividerDecoration;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.ui.bean.BusinessCategory;

public class BusinessTwoCategoryActivity extends MyActivity {
    private SecondCategoryAdapter adapter;
    BusinessCategory category;

    /**
     * The model travels as an intent extra and is read back with getSerializableExtra, so
     * BusinessCategory and its children must stay serializable.
     */
    public static void show(Activity context, BusinessCategory model) {
        Intent intent = new Intent(context, BusinessTwoCategoryActivity.class);
        intent.putExtra("businessCategory", model);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_circle;
    }

    @Override
    protected void initView() {
        mTitleBar.setTitle("所属行业");
        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.addItemDecoration(new DividerDecoration(this, 0, R.drawable.divider_line));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SecondCategoryAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ChildCategoryClickListener(this));
    }

    @Override
    protected void initData() {
        // Requires the extra that show puts in; launching this screen any other way leaves
        // category null before getChildren is called.
        category = (BusinessCategory) getIntent().getSerializableExtra("businessCategory");
        adapter.setDatas(category.getChildren());
    }

    private class SecondCategoryAdapter extends BaseRecyclerAdapter<BusinessCategory.ChildrenBean> {

        public SecondCategoryAdapter(Context context) {
            super(context, R.layout.item_business_category);
        }

        @Override
        protected void bindData(ViewHolder holder, BusinessCategory.ChildrenBean item) {
            // Rows show only the child's cate_name, and the click listener decides what a tap
            // does.
            holder.setText(R.id.item, item.getCate_name());
        }
    }
}
