/*
 * Paged list of a user's works with pull-to-refresh and manual load-more. It is wired the same way
 * as the post list: initView builds the refresh layout and a DynamicAdapter whose clicks go to
 * WorkItemClickListener, initData starts the first refresh, and WorkListObserver writes the
 * results back into the package-private fields. It must be hosted by a UserInfoActivity.
 */
package com.hjq.tangNet.mvp.user.posts;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import com.welbeno.tangNet.R;
import com.hjq.base.adapter.DividerDecoration;
import com.hjq.tangNet.common.BaseFragment;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.mvp.user.UserInfoActivity;
import com.hjq.tangNet.mvp.user.adapter.DynamicAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * <p>
 * description：管理作品相关的帖子列表
 */
public class WorkListFragment extends BaseFragment<UserInfoActivity> implements OnLoadMoreListener, OnRefreshListener {

    SmartRefreshLayout refreshLayout;
    DynamicAdapter adapter;
    TextView emptyView;
    /**
     * 1-based number of the next page to request. onRefresh resets it to 1, and WorkListObserver
     * advances it only when a response brings rows.
     */
    int page = 1;
    private String uid;

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_view;
    }

    @Override
    protected void initData() {
        // Starts a refresh after a 300 ms delay, which calls onRefresh and so loads page 1.
        refreshLayout.autoRefresh(300);
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            uid = arguments.getString("uid");
        }
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(true);
        // Load-more needs an explicit pull-up.
        refreshLayout.setEnableAutoLoadMore(false);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.addItemDecoration(new DividerDecoration(getAttachActivity(), 0, R.drawable.divider_line));
        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        adapter = new DynamicAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new WorkItemClickListener(this));

        emptyView = (TextView) findViewById(R.id.emptyBg);
        // Text for the empty state; WorkListObserver shows or hides this view after each refresh.
        emptyView.setText("TA\u8fd8\u6ca1\u6709\u4efb\u4f55\u4f5c\u54c1~");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadPage(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset so the refresh request asks for the first page again.
        page = 1;
        loadPage(true);
    }

    private void loadPage(boolean refresh) {
        // Calls getDynamics, where DynamicListFragment calls getDynamicsByTypeAlt; the rest of the
        // flow matches.
        ApiRequests.getDynamics(this, uid, UserSessionManager.getInstance().getUid(), page)
                .subscribe(new WorkListObserver(this, refresh));
    }
}
