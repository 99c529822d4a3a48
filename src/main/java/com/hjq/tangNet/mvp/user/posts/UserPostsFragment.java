/*
 * Shows a paged list of posts for the user whose uid arrives in the fragment's arguments, inside a
 * pull-to-refresh layout. initView wires the refresh layout and the list adapter. initData starts
 * an automatic refresh, and onRefresh resets pageNo to 1 before requesting. Load-more requests
 * reuse the current pageNo. Each response goes to WorkPageObserver, which is told whether the
 * request was a refresh.
 */
package com.hjq.tangNet.mvp.user.posts;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.DividerDecoration;
import com.hjq.tangNet.common.BaseFragment;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.mvp.user.UserInfoActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.api.ApiRequests;

/**
 * 用户主页中该用户发布的帖子列表
 */
public class UserPostsFragment extends BaseFragment<UserInfoActivity> implements OnLoadMoreListener, OnRefreshListener {
    
    /**
     * Read from the "uid" argument; it stays null when no arguments were passed and is sent to the
     * request as it is.
     */
    private String uid;
    SmartRefreshLayout refreshLayout;
    /**
     * Page number sent with each request; this class only resets it to 1, on refresh.
     */
    int pageNo = 1;

    com.hjq.tangNet.mvp.user.adapter.DynamicAdapter adapter;
    TextView emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_view;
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
        // Load-more runs only when the user pulls up, not automatically at the end of the list.
        refreshLayout.setEnableAutoLoadMore(false);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.addItemDecoration(new DividerDecoration(getAttachActivity(), 0, R.drawable.divider_line));
        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));

        adapter = new com.hjq.tangNet.mvp.user.adapter.DynamicAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new VideoItemClickListener(this));
        emptyView = (TextView) findViewById(R.id.emptyBg);
        emptyView.setText("TA还没有任何帖子~");
    }


    @Override
    protected void initData() {
        // Starts the refresh after a 300 ms delay, which calls onRefresh and so loads page 1.
        refreshLayout.autoRefresh(300);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadPosts(false);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset before loading so that a refresh always fetches the first page.
        pageNo = 1;
        loadPosts(true);
    }

    private void loadPosts(boolean isRefresh) {
        // Sends both the profile's uid and the logged-in uid, so the request pairs the viewed user
        // with the viewer.
        ApiRequests.getDynamicsByType(this, uid, UserSessionManager.getInstance().getUid(), pageNo)
                .subscribe(new WorkPageObserver(this, isRefresh));
    }
}
