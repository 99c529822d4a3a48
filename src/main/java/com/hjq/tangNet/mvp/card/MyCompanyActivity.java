/*
 * Lists the user's companies. initData fetches them for the session uid into
 * MyCompanyLoadObserver, row buttons delete a company or open it for editing, the add button opens
 * company creation, and a RefreshCardInfoEvent re-runs the fetch.
 */
package com.hjq.tangNet.mvp.card;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.LinearDividerDecoration;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.adapter.CompanyAdapter;
import com.hjq.tangNet.ui.bean.event.RefreshCardInfoEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.api.ApiRequests;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCompanyActivity extends MyActivity {

    @BindView(R.id.emptyBg)
    View emptyBg;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    CompanyAdapter adapter;

    @Override
    protected void initView() {
        adapter = new CompanyAdapter(new ArrayList<>());
        // Guard so that a repeated initView on the same RecyclerView does not stack a second 10dp
        // transparent spacer.
        if (recycler.getItemDecorationCount() == 0) {
            LinearDividerDecoration decoration = new LinearDividerDecoration.Builder(this).setColor(Color.TRANSPARENT)
                    .setSizeRes(R.dimen.dp_10).build();
            recycler.addItemDecoration(decoration);
        }
        recycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (quickAdapter, view, position) -> {
            switch (view.getId()){
                case R.id.tv_delete:
                    // The row position travels with the company id so the delete observer knows
                    // which row the request was for.
                    deleteCompany(adapter.getItem(position).getCompany_id(), position);
                    break;
                case R.id.tv_edit:
                    // Editing goes to EditCompanyActivity, keyed by the row's company id.
                    EditCompanyActivity.start(this, adapter.getItem(position).getCompany_id());
                    break;
            }
        });
    }

    @OnClick({R.id.bt_add})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bt_add:
                // Passes an empty string where the edit action passes a company id.
                CompanyInfoActivity.start(this, "");
                break;
        }
    }

    @Override
    protected void initData() {
        ApiRequests.getCompanies(UserSessionManager.getInstance().getUid(),this)
                .subscribe(new MyCompanyLoadObserver(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshCardInfoEvent event) {
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_company;
    }

    private void deleteCompany(String companyId, int position) {
        // Deletes using the session uid and company id; MyCompanyDeleteObserver receives the
        // outcome together with the row position.
        ApiRequests.getTextByStringsB(UserSessionManager.getInstance().getUid(), companyId,this)
                .subscribe(new MyCompanyDeleteObserver(this,this,position));
    }
}
