/*
 * Shows video search results in a two-column staggered grid, filtered by the search name and id
 * passed in the fragment arguments. Pull-to-refresh asks the server for the "new" page starting at
 * video id 0. Load-more asks for the "old" page keyed by the last loaded item's video id, so the
 * list itself is the paging cursor. Both requests need a signed-in user with a non-empty uid, and
 * each hands its result to its own observer. Like changes delivered as events are copied into the
 * loaded items.
 */
package com.hjq.tangNet.mvp.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.api.ApiRequests;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.BaseFragment;
import com.hjq.tangNet.mvp.home.adapter.RecommendVideoAdapter;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.mvp.videolist.event.VideoAgreeEvent;
import com.hjq.tangNet.ui.bean.RecommendVideoBean;
import com.hjq.tangNet.ui.bean.UserBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultFragment extends BaseFragment<SearchResultActivity> {
    private RecyclerView recyclerView;
    RecommendVideoAdapter adapter;

    SmartRefreshLayout refreshLayout;
    View emptyView;
    /**
     * These defaults stay in effect when the fragment has no arguments, so requests then go out
     * with an empty name and id 0.
     */
    String searchName ="";
    int searchId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initView() {
        // The arguments are read before bindListeners because both load methods send searchName
        // and searchId with every request.
        Bundle arguments = getArguments();
        if(arguments!=null){
            searchName = arguments.getString("search_name","");
            searchId = arguments.getInt("search_id",0);
        }
        emptyView = findViewById(R.id.emptyBg);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new RecommendVideoAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        bindListeners();
    }

    @Override
    protected void initData() {
        // Starts a refresh from code, delayed by 200. This fires the refresh listener and so the
        // first loadNewVideos(0).
        refreshLayout.autoRefresh(200);
    }

    /**
     * Updates the first loaded item with the event's video id. For example, an unlike on a count
     * of 0 computes -1 and stores 0. The whole adapter is redrawn even when no item matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgree(VideoAgreeEvent event) {
        for(RecommendVideoBean bean:adapter.getDatas()){
            if(bean.getVideo_id()!=event.getVideoId()){
                continue;
            }
            if(event.isAgree()){
                bean.setAgree_count(bean.getAgree_count()+1);
                bean.setIs_agree(1);
            }else{
                int agree_count = bean.getAgree_count()-1;
                bean.setAgree_count(agree_count<=0?0:agree_count);
                bean.setIs_agree(0);
            }
            break;
        }
        adapter.notifyDataSetChanged();
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener((OnRefreshListener) r -> {
            List<RecommendVideoBean> datas = adapter.getDatas();
            loadNewVideos(0);
        });

        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) r -> {
            // With no items there is no last id to page from, so the load-more spinner is closed
            // at once.
            List<RecommendVideoBean> data = adapter.getDatas();
            if(data==null||data.isEmpty()){
                refreshLayout.finishLoadMore();
                return;
            }
            try {
                loadOlderVideos(data.get(data.size()- 1).getVideo_id());
            } catch (Exception unused) {
            }
        });
        adapter.setOnItemClickListener(new SearchVideoClickListener(this));
    }

    /**
     * If there is no user or no uid, no request is sent: the refresh ends as failed, a toast is
     * shown and the empty view appears.
     */
    private void loadNewVideos(int videoId) {
        UserBean u = UserSessionManager.getInstance().getUser();
        if (u==null ||TextUtils.isEmpty(u.getUid())){
            toast("加载失败");
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh(false);
            return;
        }
        ApiRequests.getRecommendVideosFiltered(this,videoId, u.getUid(), "new",searchName,searchId)
                .subscribe(new SearchVideoRefreshObserver(this));
    }



    private void loadOlderVideos(int videoId) {
        // Id 0 is treated as having no cursor, so loading more stops without a request.
        if(videoId==0){
            refreshLayout.finishLoadMore();
            return;
        }
        UserBean u = UserSessionManager.getInstance().getUser();
        if (u==null ||TextUtils.isEmpty(u.getUid())){
            toast("加载失败");
            refreshLayout.finishLoadMore(false);
            return;
        }
        ApiRequests.getRecommendVideosFiltered(this, videoId,u.getUid(), "old",searchName,searchId)
                .subscribe(new SearchVideoLoadMoreObserver(this));
    }



}
