/*
 * Recommended-video grid. A refresh, whether from the first load, a RefreshEvent or a pull, calls
 * loadNewVideos(0) with "new", and RecommendRefreshObserver replaces the list. Load-more sends the
 * last item's video id with "old", and RecommendLoadMoreObserver appends the result.
 * VideoAgreeEvent updates like counts in place, so no reload is needed.
 */
package com.hjq.tangNet.mvp.home;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.BaseFragment;
import com.hjq.tangNet.mvp.home.adapter.RecommendVideoAdapter;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.mvp.videolist.event.VideoAgreeEvent;
import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.tangNet.ui.bean.RecommendVideoBean;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.bean.event.RefreshEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.api.ApiRequests;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐
 */
public class RecommendFragment extends BaseFragment<HomeActivity> {
    /**
     * Package-visible so the refresh and load-more observers can end the refresh and load-more
     * states and update the list.
     */
    SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    RecommendVideoAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new RecommendVideoAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        setListeners();
    }

    @Override
    protected void initData() {
        // The first load and RefreshEvent both go through the same refreshLayout.autoRefresh(200) call.
        refreshLayout.autoRefresh(200);
    }
    //自定义的刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event){
        // Goes through the same autoRefresh path as the first load, so any RefreshEvent refetches
        // from cursor 0.
        refreshLayout.autoRefresh(200);
    }

    //点赞的时候
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgree(VideoAgreeEvent event){
        // Finds the first item whose id matches and stops there; items with other ids are left
        // untouched.
        List<RecommendVideoBean> datas = adapter.getDatas();
        for (RecommendVideoBean recommendVideoBean : datas) {
            if(recommendVideoBean.getVideo_id() == event.getVideoId()){
                if(event.isAgree()){ //点赞
                    recommendVideoBean.setAgree_count(recommendVideoBean.getAgree_count()+1);
                    recommendVideoBean.setIs_agree(1);
                }else {
                    // An unlike never drives the count below 0. For example, a count of 0 gives
                    // -1, which is stored as 0.
                    int agree_count =  recommendVideoBean.getAgree_count()-1;
                    recommendVideoBean.setAgree_count(agree_count<=0?0:agree_count);
                    recommendVideoBean.setIs_agree(0);
                }
                break;
            }
        }
        // Runs even when no item matched.
        adapter.notifyDataSetChanged();

    }

    private void setListeners() {

        //下拉刷新
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            loadNewVideos(0);
        });

        //当拖动的时候 加载更多
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            List<RecommendVideoBean> datas = adapter.getDatas();
            if (datas != null && !datas.isEmpty()) {
                try {
                    // The last loaded video id becomes the cursor for the "old" request.
                    loadMoreVideos(datas.get(datas.size() - 1).getVideo_id());
                } catch (Exception e) {
                }
            } else {
                // With an empty list there is no cursor, so load-more ends without a request.
                refreshLayout.finishLoadMore();
            }
        });

        adapter.setOnItemClickListener(new RecommendItemClickListener(this));
    }

    /**
     * 加载更多视频
     *
     * @param cursor 上边的值
     */
    private void loadMoreVideos(int cursor) {
        // A cursor of 0 ends load-more without a request.
        if (cursor == 0) {
            refreshLayout.finishLoadMore();
            return;
        }
        //获取uuid
        UserBean userBean = UserSessionManager.getInstance().getUser();
        if (userBean != null && !TextUtils.isEmpty(userBean.getUid())) {
            ApiRequests
                    .getRecommendVideos(this, cursor, userBean.getUid(), "old")
                    .subscribe(new RecommendLoadMoreObserver(this));
        } else {
            // Without a user id, load-more is ended as failed instead of left spinning.
            toast("加载失败");
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * 获取最新视频
     */
    private void loadNewVideos(int cursor) {
        //获取uuid
        UserBean userBean = UserSessionManager.getInstance().getUser();
        // Cursor 0 with "new" fetches the first page; the observer replaces the whole list.
        if (userBean != null && !TextUtils.isEmpty(userBean.getUid())) {
            ApiRequests
                    .getRecommendVideos(this, cursor, userBean.getUid(), "new")
                    .subscribe(new RecommendRefreshObserver(this));
        } else {
            toast("加载失败");
            refreshLayout.finishRefresh(false);
        }
    }

}
