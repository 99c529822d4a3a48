/*
 * Profile detail tab inside UserInfoActivity. initData first fills the list with the items the
 * activity already holds and then starts a refresh. Each refresh fetches the user again, and
 * UserInfoObserver stores the result on the activity and rebuilds the list from the activity's
 * items. Load-more is turned off, so onRefresh is the only request path.
 */
package com.hjq.tangNet.mvp.user.posts;

import android.os.Bundle;
import android.view.View;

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
import com.hjq.tangNet.mvp.user.adapter.UserInfoAdapter;
import com.hjq.tangNet.mvp.user.adapter.UserInfoItem;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class UserInfoFragment extends BaseFragment<UserInfoActivity> implements OnRefreshListener {

    /**
     * These fields are package-private so that UserInfoObserver can reach them.
     */
    SmartRefreshLayout refreshLayout;
    private DynamicAdapter dynamicAdapter;
    /**
     * Filled twice: once from the activity in initData, and again by UserInfoObserver after each
     * successful fetch.
     */
    UserInfoAdapter userInfoAdapter;
    View emptyView;
    /**
     * Uid of the profile shown, read from the "uid" argument; it stays null when the fragment has
     * no arguments.
     */
    private String uid;

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_view;
    }

    @Override
    protected void initData() {
        // Shows whatever items the activity already holds, before the network result arrives.
        List<UserInfoItem> userInformationBeans = getAttachActivity().getUserInformationBeans();
        userInfoAdapter.setDatas(userInformationBeans);
        // Runs onRefresh, and so loadUserInfo, with no delay.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            uid = arguments.getString("uid");
        }
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        refreshLayout.setOnRefreshListener(this);
        // The profile arrives as a single response, so load-more is disabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.addItemDecoration(new DividerDecoration(getAttachActivity(), 0, R.drawable.divider_line));
        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        userInfoAdapter = new UserInfoAdapter(getAttachActivity());
        recyclerView.setAdapter(userInfoAdapter);

        // Only UserInfoObserver changes this view's visibility.
        emptyView = findViewById(R.id.emptyBg);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadUserInfo();
    }

    private void loadUserInfo() {
        // Sends the profile uid together with the signed-in user's uid.
        ApiRequests.getUserInfo(this, uid, UserSessionManager.getInstance().getUid())
                .subscribe(new UserInfoObserver(this));
    }
}
