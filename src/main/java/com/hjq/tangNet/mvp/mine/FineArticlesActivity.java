/*
 * Shows a paged list of community articles, filtered by a row of tag tabs. The tabs are built from
 * the "tag_json" preference, which Gson parses, and a fixed tab with id "0" is always put first.
 * The selected tab's id is kept in tagId and the page number in page. loadArticles sends both to
 * ApiRequests.getCommunities and hands the response to FineArticlesObserver. Pull-to-refresh
 * resets page to 1, load-more increments it, and tapping a tab resets page and reloads. The
 * add-tag button opens MoreTagActivity and, on RESULT_OK, rebuilds the tabs from the same
 * preference.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbeno.tangNet.R;
import com.google.gson.Gson;
import com.hjq.base.adapter.LinearDividerDecoration;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.mine.adapter.ArticleAdapter;
import com.hjq.tangNet.ui.activity.WebActivity;
import com.hjq.tangNet.ui.bean.CommunityBean;
import com.hjq.tangNet.ui.bean.HotTagBean;
import com.hjq.tangNet.widget.TabView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.api.ApiRequests;
import app.util.DisplayUtil;

import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FineArticlesActivity extends MyActivity {

    /**
     * One handler serves both the add-tag button and the scroll-to-top button; the view id picks
     * the branch.
     */
    @OnClick({R.id.iv_add_tag, R.id.iv_up})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_add_tag:
                Intent intent = new Intent(FineArticlesActivity.this, MoreTagActivity.class);
                // The list read back in the callback comes from the "tag_json" key, so this screen
                // asks for article tags, not video tags.
                intent.putExtra("isVideoTag", false);
                // Only RESULT_OK rebuilds the tabs; any other result code falls through the switch
                // and leaves the current tabs and tagId unchanged.
                startActivityForResult(
                        intent,
                        (resultCode, data) -> {
                            switch (resultCode) {
                                case RESULT_OK:
                                    // Both the list and the container are cleared so they stay in
                                    // step; otherwise old tabs would remain beside the new ones
                                    // and index 0 could point at a stale tab.
                                    tabViews.clear();
                                    linearTab.removeAllViews();
                                    String json = SPUtils.getInstance().getString("tag_json");
                                    Type type = new HotTagListTypeToken(this).getType();

                                    // Gson yields null when nothing is stored, and the null check
                                    // below turns that into a tab row holding only the fixed first
                                    // tab.
                                    List<HotTagBean> hotTagBeans = new Gson().fromJson(json, type);
                                    List<HotTagBean> newData = new ArrayList<>();
                                    // Putting the id "0" tab first means tabViews is never empty,
                                    // so get(0) below is always valid; for example, three stored
                                    // tags give four tabs.
                                    HotTagBean home = new HotTagBean();
                                    home.setId("0");
                                    home.setCate_name("推荐");
                                    newData.add(home); // 第一个添加首页
                                    if (hotTagBeans != null && !hotTagBeans.isEmpty()) {
                                        newData.addAll(hotTagBeans);
                                    }

                                    for (int i = 0; i < newData.size(); i++) {
                                        TabView tabView = new TabView(FineArticlesActivity.this);
                                        tabView.setTabSelected(false);
                                        HotTagBean hotTagBean = newData.get(i);
                                        tabView.setHotTagBean(hotTagBean);
                                        tabViews.add(tabView);
                                        linearTab.addView(tabView);
                                        tabView.setOnClickListener(tabClickListener);
                                    }
                                    // Selects the first tab, so tagId becomes "0" after every
                                    // rebuild.
                                    tabViews.get(0).setTabSelected(true);
                                    tagId = tabViews.get(0).getHotTagBean().getId();
                                    // autoRefresh fires the refresh listener set in initView,
                                    // which resets page to 1 and loads the list for the new tagId.
                                    this.refreshLayout.autoRefresh();
                                    break;
                            }
                        });
                break;
            case R.id.iv_up:
                // The cast expects the RecyclerView's layout manager to be a LinearLayoutManager;
                // scrollToPosition jumps straight to the first item.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recycler.getLayoutManager();
                layoutManager.scrollToPosition(0);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fine_articles;
    }

    @Override
    protected void initData() {
        // Loads only the current page and tag; refresh and load-more call this after they adjust
        // page.
        loadArticles();
    }

    ArticleAdapter adapter;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.linear_tab)
    LinearLayout linearTab;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.emptyBg)
    View emptyBg;

    /**
     * 1-based page number, sent to the API as a string.
     */
    int page = 1;

    @BindView(R.id.iv_up)
    AppCompatImageView ivUp;

    @Override
    protected void initView() {
        tabViews.clear();
        adapter = new ArticleAdapter(new ArrayList<>());
        recycler.setAdapter(adapter);
        // The check keeps a second divider from stacking if initView runs again on the same
        // RecyclerView; each extra decoration would add another gap.
        if (recycler.getItemDecorationCount() == 0) {
            // The transparent divider only spaces the items 11.5dp apart, converted to pixels for
            // the current screen density.
            LinearDividerDecoration divider =
                    new LinearDividerDecoration.Builder(this)
                            .setColor(Color.TRANSPARENT)
                            .setSize((float) DisplayUtil.dpToPx(this, 11.5f))
                            .build();
            recycler.addItemDecoration(divider);
        }
        adapter.setOnItemClickListener(
                (BaseQuickAdapter adapter, View view, int position) -> {
                    // The cast assumes the adapter holds CommunityBean items; the detail page gets
                    // community_id as a query parameter, plus the title and the id.
                    CommunityBean communityBean = (CommunityBean) adapter.getItem(position);
                    WebActivity.start(
                            getActivity(),
                            "https://app.example/h5/community_detail.html?community_id="
                                    + communityBean.getCommunity_id(),
                            communityBean.getTitle(),
                            communityBean.getCommunity_id());
                });
        // Resets page before loading, so a pull always fetches the first page.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            page = 1;
            initData();
        });

        // Load-more increments page before loading; while page 2 is shown, the next call fetches
        // page 3.
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            page++;
            initData();
        });

        // Builds the tabs the same way as the MoreTagActivity result callback in click, so a
        // change to one should be mirrored in the other.
        String json = SPUtils.getInstance().getString("tag_json");
        Type type = new FineArticlesTagTypeToken(this).getType();

        List<HotTagBean> hotTagBeans = new Gson().fromJson(json, type);
        List<HotTagBean> newData = new ArrayList<>();
        HotTagBean home = new HotTagBean();
        home.setId("0");
        home.setCate_name("推荐");
        newData.add(home); // 第一个添加首页
        if (hotTagBeans != null && !hotTagBeans.isEmpty()) {
            newData.addAll(hotTagBeans);
        }
        for (int i = 0; i < newData.size(); i++) {
            TabView tabView = new TabView(this);
            tabView.setTabSelected(false);
            HotTagBean hotTagBean = newData.get(i);
            tabView.setHotTagBean(hotTagBean);
            tabViews.add(tabView);
            linearTab.addView(tabView);
            tabView.setOnClickListener(tabClickListener);
        }

        tabViews.get(0).setTabSelected(true);
        tagId = tabViews.get(0).getHotTagBean().getId();
        this.refreshLayout.autoRefresh();
    }

    /**
     * Holds the tabs in the same order as linearTab's children; index 0 is always the fixed first
     * tab after a build.
     */
    List<TabView> tabViews = new ArrayList<>();

    /**
     * Stays null until the first tab build, and loadArticles passes it as it is.
     */
    String tagId;

    /**
     * Every tab is deselected before the tapped one is selected, so exactly one tab is marked. The
     * cast holds because this listener is attached only to TabViews.
     */
    private View.OnClickListener tabClickListener =
            (v) -> {
                for (TabView tabView : tabViews) {
                    tabView.setTabSelected(false);
                }
                TabView tabView = (TabView) v;
                tabView.setTabSelected(true);
                HotTagBean hotTagBean = tabView.getHotTagBean();
                tagId = hotTagBean.getId();
                // A new tag starts from page 1. The reload calls loadArticles directly instead of
                // going through refreshLayout.
                page = 1;
                loadArticles();
            };

    /**
     * The current page, converted to a string, and tagId go to the request. This activity is
     * passed both to the request and to the observer.
     */
    private void loadArticles() {
        ApiRequests.getCommunities(String.valueOf(page), tagId, this)
                .subscribe(new FineArticlesObserver(this));
    }
}
