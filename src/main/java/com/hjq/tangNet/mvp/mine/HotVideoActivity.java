/*
 * Shows a two-column staggered grid of videos filtered by a row of tag tabs, with pull-to-refresh
 * and load-more. initView builds the tabs from a tag list stored as JSON in SPUtils under
 * MoreTagActivity.TAG_VIDEO_JSON. That list always starts with a fixed tab whose id is "0", and
 * that tab starts selected. initData then calls autoRefresh, whose listener calls refreshDatas.
 * refreshDatas and loadVideos both read currentTagId and the signed-in user's uid, call
 * ApiRequests.getRecommendVideosPaged, and pass the reply to HotVideoLoadObserver or
 * HotVideoMoreObserver. The add-tag button opens MoreTagActivity; on RESULT_OK the tabs are
 * rebuilt from the updated JSON and the grid refreshes again.
 */
package com.hjq.tangNet.mvp.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbeno.tangNet.R;
import com.google.gson.Gson;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.home.adapter.RecommendVideoAdapter;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.HotTagBean;
import com.hjq.tangNet.ui.bean.RecommendVideoBean;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.widget.TabView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.api.ApiRequests;
import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HotVideoActivity extends MyActivity {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.linear_tab)
    LinearLayout linearTab;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.emptyBg)
    View emptyBg;
    /**
     * Created in initView before setupRefreshListeners runs, because that method attaches the item
     * click listener to it.
     */
    RecommendVideoAdapter adapter;
    int page = 1;
    /**
     * Id of the selected tab's HotTagBean, kept as a string. Both request methods run it through
     * Integer.parseInt, so it must hold a decimal integer, such as the "0" of the first tab.
     */
    String currentTagId;
    /**
     * Mirrors the children of linearTab: each tab built is added to both, and both are cleared
     * before a rebuild, so index 0 is always the fixed first tab.
     */
    List<TabView> tabViews = new ArrayList<>();
    /**
     * Single selection: every tab is cleared first and then only the clicked one is marked, so
     * exactly one tab stays selected. The new tag id is used by the refreshDatas(0) call that
     * follows.
     */
    private View.OnClickListener tabClickListener = v -> {
        for (TabView tabView : tabViews) {
            tabView.setTabSelected(false);
        }
        ((TabView) v).setTabSelected(true);
        currentTagId = (((TabView) v).getHotTagBean().getId());
        page = 1;
        refreshDatas(0);
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_video;
    }

    @Override
    protected void initView() {
        tabViews.clear();
        recyclerView = findViewById(R.id.recycler);
        // Two vertical columns whose items may differ in height.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        adapter = new RecommendVideoAdapter(this);
        recyclerView.setAdapter(adapter);
        // Listeners are attached here, before initData calls autoRefresh, so the first automatic
        // refresh already reaches refreshDatas.
        setupRefreshListeners();
        String json = SPUtils.getInstance().getString(MoreTagActivity.TAG_VIDEO_JSON);
        Type type = new HotVideoTagTypeToken(this)
                .getType();
        // Gson returns null for a null or empty string, which the null check below covers.
        List<HotTagBean> tagBeans = new Gson().fromJson(json, type);
        List<HotTagBean> tags = new ArrayList<>();
        // The fixed first tab with id "0" is added even when no tags are stored, so
        // tabViews.get(0) further down always has an element.
        HotTagBean recom = new HotTagBean();
        recom.setId("0");
        recom.setCate_name("推荐");
        tags.add(recom);
        if (null != tagBeans && !tagBeans.isEmpty()) {
            tags.addAll(tagBeans);
        }
        for (int i = 0; i < tags.size(); i++) {
            TabView tabView = new TabView(this);
            tabView.setTabSelected(false);
            tabView.setHotTagBean(tags.get(i));
            tabViews.add(tabView);
            linearTab.addView(tabView);
            tabView.setOnClickListener(tabClickListener);
        }
        // Only the first tab starts selected, which matches the currentTagId assigned on the next
        // line.
        tabViews.get(0).setTabSelected(true);
        currentTagId = (tabViews.get(0).getHotTagBean().getId());
    }

    @Override
    protected void initData() {
        // autoRefresh shows the refresh header and fires the OnRefreshListener set in
        // setupRefreshListeners, which loads the first page.
        smartRefreshLayout.autoRefresh();
    }

    private void setupRefreshListeners() {
        // A pull-down always restarts from id 0.
        smartRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> refreshDatas(0));
        // Load-more pages by the video_id of the last loaded item; with an empty or null list no
        // request is made.
        smartRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) footerLayout -> {
            List<RecommendVideoBean> datas = adapter.getDatas();
            if (null != datas && !datas.isEmpty()) {
                try {
                    RecommendVideoBean bean = datas.get(datas.size() - 1);
                    // Example: if the last item's video_id is 57, loadVideos sends 57 both as the
                    // int id and as the string "57".
                    loadVideos(bean.getVideo_id());
                } catch (Exception ignored) {
                }
            }
        });
        adapter.setOnItemClickListener(new HotVideoItemClickListener(this));
    }

    /**
     * Loads the first page for currentTagId. The id is passed to getRecommendVideosPaged both as
     * an int and as a string, and each call in this class passes 0. Without a uid it shows a toast
     * and ends the refresh as failed, so the header stops spinning.
     */
    private void refreshDatas(int id) {
        UserBean user = UserSessionManager.getInstance().getUser();
        if (user == null || TextUtils.isEmpty(user.getUid())) {
            toast("加载失败");
            smartRefreshLayout.finishRefresh(false);
            return;
        }
        String uid = user.getUid();
        ApiRequests.getRecommendVideosPaged(this, Integer.parseInt(currentTagId), id, uid, "" + id).subscribe(new HotVideoLoadObserver(this));
    }

    private void loadVideos(int id) {
        // When the last item's video_id is 0, load-more is closed at once and no request is sent.
        if (id == 0) {
            smartRefreshLayout.finishLoadMore();
            return;
        }
        UserBean user = UserSessionManager.getInstance().getUser();
        if (user == null || TextUtils.isEmpty(user.getUid())) {
            toast("加载失败");
            smartRefreshLayout.finishLoadMore(false);
            return;
        }
        String uid = user.getUid();
        ApiRequests.getRecommendVideosPaged(this, Integer.parseInt(currentTagId), id, uid, "" + id).subscribe(new HotVideoMoreObserver(this));
    }

    /**
     * Only iv_add_tag is wired to this method, through HotVideoClickListener in the view binding.
     */
    @OnClick({R.id.iv_add_tag})
    public void click(View v) {
        if (v.getId() == R.id.iv_add_tag) {
            Intent intent = new Intent(HotVideoActivity.this, MoreTagActivity.class);
            intent.putExtra("isVideoTag", true);
            // This startActivityForResult overload takes a callback with the result code and data.
            // Any result other than RESULT_OK leaves the current tabs and grid untouched.
            startActivityForResult(intent, (resultCode, data) -> {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                // The list and the layout children are both cleared, so the rebuild does not add
                // new tabs next to the old ones.
                tabViews.clear();
                linearTab.removeAllViews();
                String json = SPUtils.getInstance().getString(MoreTagActivity.TAG_VIDEO_JSON);
                Type type = new HotVideoTagTypeToken2(HotVideoActivity.this)
                        .getType();
                List<HotTagBean> tagBeans = new Gson().fromJson(json, type);
                List<HotTagBean> tags = new ArrayList<>();
                HotTagBean recom = new HotTagBean();
                recom.setId("0");
                recom.setCate_name("推荐");
                tags.add(recom);
                if (null != tagBeans && !tagBeans.isEmpty()) {
                    tags.addAll(tagBeans);
                }
                for (int i = 0; i < tags.size(); i++) {
                    TabView tabView = new TabView(HotVideoActivity.this);
                    tabView.setTabSelected(false);
                    tabView.setHotTagBean(tags.get(i));
                    tabViews.add(tabView);
                    linearTab.addView(tabView);
                    tabView.setOnClickListener(tabClickListener);
                }
                // After a rebuild the selection goes back to the fixed first tab, even if another
                // tab was selected before.
                tabViews.get(0).setTabSelected(true);
                currentTagId = (tabViews.get(0).getHotTagBean().getId());
                // Reloads the grid for the newly selected first tab.
                smartRefreshLayout.autoRefresh();
            });
        }
    }

}
