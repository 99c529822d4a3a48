/*
 * Shows the current user's businesses in a list so one can be picked and returned to the caller.
 * initData requests the businesses for the session's uid, and BusinessListObserver receives the
 * response. A tap returns the chosen bean under the extra BusinessBean with result code 40 and
 * closes the screen.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.dao.BusinessBean;

import app.api.ApiRequests;

public class MyBusinessActivity extends MyActivity {

    View emptyView;
    BusinessAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_business;
    }

    @Override
    protected void initView() {
        RecyclerView recycler = findViewById(R.id.recycler);
        emptyView = findViewById(R.id.emptyBg);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BusinessAdapter(this);
        recycler.setAdapter(adapter);

        // The click hands over the bean itself, so BusinessBean must be a type an Intent extra
        // accepts.
        adapter.setOnItemClickListener((bean, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra("BusinessBean", bean);
            setResult(40, intent);
            finish();
        });
    }

    @Override
    protected void initData() {
        ApiRequests.getBusinesses(this, UserSessionManager.getInstance().getUid())
                .subscribe(new BusinessListObserver(this, this));
    }

    class BusinessAdapter extends BaseRecyclerAdapter<BusinessBean> {
        final MyBusinessActivity activity = MyBusinessActivity.this;

        public BusinessAdapter(Context context) {
            super(context, R.layout.item_my_business);
        }

        @Override
        protected void bindData(ViewHolder holder, BusinessBean bean) {
            // Each row binds the shop name and loads the logo through BusinessImageLoader, which
            // is given this adapter and the logo value.
            holder.setText(R.id.shop_name, bean.getShop_name());
            holder.loadImage(R.id.shop_icon, new BusinessImageLoader(this, bean.getLogo()));
        }
    }
}
