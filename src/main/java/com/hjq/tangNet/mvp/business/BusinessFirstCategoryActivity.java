/*
 * Lists the top-level business categories fetched from the server and resolves the user's industry
 * choice. A category with children opens BusinessTwoCategoryActivity. A category without children
 * becomes a ChildrenBean carrying its name and id, which is posted on EventBus for
 * EnterBusinessActivity's setShopIndustry. setData is also an EventBus subscriber for
 * ChildrenBean, so any posted choice, including one from the second-level screen, closes this
 * screen too.
 */
package com.hjq.tangNet.mvp.business;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.DividerDecoration;
import com.hjq.base.adapter.OnItemClickListener;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.ui.bean.BusinessCategory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessFirstCategoryActivity extends MyActivity implements OnItemClickListener<BusinessCategory> {

    FirstCategoryAdapter adapter;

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
        adapter = new FirstCategoryAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        ApiRequests.getBusinessCategories(this).subscribe(new CategoryObserver(this, this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setData(BusinessCategory.ChildrenBean childrenBean) {
        finish();
    }

    @Override
    public void onItemClick(BusinessCategory model, int position, ViewHolder holder) {
        // Only the presence of children decides whether a second level is shown or the category
        // itself becomes the choice.
        if (!model.getChildren().isEmpty()) {
            BusinessTwoCategoryActivity.show(this, model);
        } else {
            // Only the parent name and id are set here. EnterBusinessActivity appends the "、"
            // separator only when cate_name is non-null, so a leaf chosen at this level shows as
            // just its own name.
            BusinessCategory.ChildrenBean bean = new BusinessCategory.ChildrenBean();
            bean.setParent_name(model.getCate_name());
            bean.setId(model.getId());
            EventBus.getDefault().post(bean);
            finish();
        }
    }


    /**
     * Binds each category's cate_name into the item_business_category row.
     */
    class FirstCategoryAdapter extends BaseRecyclerAdapter<BusinessCategory> {

        public FirstCategoryAdapter(Context context) {
            super(context, R.layout.item_business_category);
        }

        @Override
        protected void bindData(ViewHolder holder, BusinessCategory item) {
            holder.setText(R.id.item, item.getCate_name());
        }
    }
}
