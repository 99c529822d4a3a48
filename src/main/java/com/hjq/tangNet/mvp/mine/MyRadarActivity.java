/*
 * Radar screen with a top list of statistics cards and a paged, sortable list of users driven by a
 * pull-to-refresh layout. initData loads the statistics into statisticsList through
 * RadarStatisticsObserver, and the footer toggles the top list between one card and three. The
 * refresh and load-more listeners set page and call loadUsers, and RadarUserObserver reads page
 * back from this activity to replace or append rows. Changing the sort flips sortOrder and its
 * icon, then triggers a refresh so paging restarts at page 1.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.bean.RadarStatisticsBean;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.mvp.mine.adapter.RadarAdapter;
import com.hjq.tangNet.mvp.mine.adapter.TrackAdapter;
import com.hjq.tangNet.ui.activity.WebActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.api.ApiRequests;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的雷达
 */
public class MyRadarActivity extends MyActivity {
    /**
     * One-based page of the user list; it is reset on refresh and incremented before each
     * load-more request.
     */
    int page = 1;
    /**
     * Sort direction sent with each user request, either desc or asc; it starts as desc.
     */
    String sortOrder = "desc";

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.linear_list)
    LinearLayout linearList;

    RecyclerView topRecyclerView;
    RecyclerView bottomRecyclerView;
    RadarAdapter topAdapter;
    TrackAdapter bottomAdapter;
    TextView footerText;
    ImageView footerArrow;
    View footerView;

    @OnClick(R.id.linear_sort)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.linear_sort:
                // Each tap flips the direction, then autoRefresh reloads from page 1 in the new
                // order.
                if ("desc".equals(sortOrder)) {
                    sortOrder = "asc";
                    ivSort.setImageResource(R.drawable.user_icon_reverseorder_down);
                } else {
                    sortOrder = "desc";
                    ivSort.setImageResource(R.drawable.user_icon_reverseorder);
                }

                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_radar;
    }

    @Override
    protected void initView() {
        topRecyclerView = findViewById(R.id.rl_top);
        bottomRecyclerView = findViewById(R.id.rl_bottom);
        topAdapter = new RadarAdapter(topRecyclerView, new ArrayList<RadarStatisticsBean.TodayDataBean>());
        topRecyclerView.setAdapter(topAdapter);
        bottomAdapter = new TrackAdapter(new ArrayList<>());
        bottomRecyclerView.setAdapter(bottomAdapter);
        // Tapping a user row opens a web detail page with that row's uid.
        bottomAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            WebActivity.start(getActivity(), "https://web.example/h5/my_radar.html", "查看详情", bottomAdapter.getItem(position).getUid());
        });
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_radar_foot, null);

        footerText = footerView.findViewById(R.id.tv_show);
        footerArrow = footerView.findViewById(R.id.iv_arrow);
        footerView.setOnClickListener(v -> {
            // Three items mean the expanded state, and removing index 1 twice drops the month and
            // total cards, leaving today's. Otherwise both cards are appended back from
            // statisticsList, which needs its three entries loaded first.
            if (topAdapter.getData().size() == 3) {
                topAdapter.remove(1);
                topAdapter.remove(1);
                updateFooter(true);
            } else {
                topAdapter.addData(statisticsList.get(1));
                topAdapter.addData(statisticsList.get(2));
                updateFooter(false);
            }
        });

        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            page = 1;
            // Clearing noMoreData lets load-more work again after an earlier empty page ended it.
            refreshLayout.setNoMoreData(false);
            loadUsers();
        });
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            // page is raised before the request so that loadUsers and the observer see the page
            // being requested.
            page++;
            loadUsers();
        });

        // autoRefresh fires the refresh listener, which loads page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * Holds the today, month and total cards in that order, as filled by RadarStatisticsObserver;
     * the footer reads indices 1 and 2.
     */
    List<RadarStatisticsBean.TodayDataBean> statisticsList = new ArrayList<>();

    @Override
    protected void initData() {
        ApiRequests.getRadarStatistics(UserSessionManager.getInstance().getUid(), this).subscribe(new RadarStatisticsObserver(this, this));
    }

    /**
     * true shows the collapsed label 更多统计 with the down arrow; false shows 收起.
     */
    final void updateFooter(boolean isShowMore) {
        footerText.setText(isShowMore ? "更多统计" : "收起");
        footerArrow.setImageResource(isShowMore ? R.drawable.community_select_down : R.drawable.community_select);
    }

    private void loadUsers() {
        ApiRequests.getRadarUsers(UserSessionManager.getInstance().getUid(), page, sortOrder, this)
                .subscribe(new RadarUserObserver(this));
    }

}
