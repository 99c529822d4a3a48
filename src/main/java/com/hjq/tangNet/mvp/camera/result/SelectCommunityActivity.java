/*
 * Shows video communities fetched for the current user id in a paged list and returns the tapped
 * one. pageNo is the only paging state: pull-to-refresh resets it to 1, load-more increments it,
 * and both reload through initData, which requests that page. autoRefresh at the end of initView
 * starts the first refresh.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welbeno.tangNet.R;
import com.hjq.bar.TitleBar;
import com.hjq.base.adapter.LinearDividerDecoration;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.dao.VideoCommunityBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.api.ApiRequests;
import app.ui.adapter.CommunityAdapter;
import app.util.DisplayUtil;

import java.util.ArrayList;

public class SelectCommunityActivity extends MyActivity {

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.emptyBg)
    View emptyBg;
    @BindView(R.id.title)
    TitleBar title;

    /**
     * Page requested by the next initData call, starting at 1.
     */
    int pageNo = 1;

    CommunityAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_community;
    }

    @Override
    protected void initData() {
        ApiRequests.getVideoCommunities(pageNo, UserSessionManager.getInstance().getUid(), this).subscribe(new CommunityListObserver(this));
    }

    @Override
    protected void initView() {
        adapter = new CommunityAdapter(new ArrayList<>());
        recycler.setAdapter(adapter);
        // The guard keeps the 10 dp divider from being added twice if the view is set up again;
        // colour 0 is fully transparent, so it acts as spacing.
        if (recycler.getItemDecorationCount() == 0) {
            LinearDividerDecoration decoration = new LinearDividerDecoration.Builder(this)
                    .setColor(0)
                    .setSize(DisplayUtil.dpToPx(SelectCommunityActivity.this, 10.0F))
                    .build();
            recycler.addItemDecoration(decoration);
        }
        // The lambda parameter named adapter shadows the field, hence this.adapter; the chosen
        // bean goes back under "data" with RESULT_OK.
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            this.adapter.setSelectedPosition(position);
            VideoCommunityBean bean = this.adapter.getItem(this.adapter.getSelectedPosition());
            Intent intent = new Intent();
            intent.putExtra("data", bean);
            setResult(RESULT_OK, intent);
            finish();
        });
        refreshLayout.setOnRefreshListener(layout -> {
            pageNo = 1;
            initData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            pageNo++;
            initData();
        });
        refreshLayout.autoRefresh();
    }

}
