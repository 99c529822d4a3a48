/*
 * Paged list of one user's posts, with pull-to-refresh and manual load-more. initView wires the
 * refresh layout and a DynamicAdapter whose clicks go to CommunityItemClickListener, and initData
 * then starts the first refresh. Each refresh resets page to 1. Every request is answered by a
 * DynamicListObserver that reads and writes the package-private adapter, refreshLayout, emptyView
 * and page fields directly, so initView must have set them before any response arrives. The
 * profile uid comes from the "uid" argument, and the signed-in user's uid is sent with it on every
 * request.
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
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.user.adapter.DynamicAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * <p>
 * description：管理动态相关的帖子列表
 */
public class DynamicListFragment extends BaseFragment<MyActivity> implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Static JSON text with four entries in the shape DynamicBean is read from: title, type, the
     * two counts, rel_id, date fields, an images URL array and is_agree. It covers both type
     * values the adapter branches on, "video" and "community", and image lists of one and of three
     * entries.
     */
    public static String sampleJson = "[\n" +
            "\n" +
            "        {\n" +
            "\n" +
            "            \"title\": \"666999777\",\n" +
            "\n" +
            "            \"type\": \"video\",\n" +
            "\n" +
            "            \"view_count\": 0,\n" +
            "\n" +
            "            \"agree_count\": 1,\n" +
            "\n" +
            "            \"rel_id\": 59,\n" +
            "\n" +
            "            \"date_day\": \"08\",\n" +
            "\n" +
            "            \"date_month\": \"11\u6708\",\n" +
            "\n" +
            "            \"date_year\": \"\",\n" +
            "\n" +
            "            \"images\": [\n" +
            "\n" +
            "                \"http://cdn.media-host.example/Resources/video/20191109/1573268682_844174.jpg\"\n" +
            "\n" +
            "            ],\n" +
            "\n" +
            "            \"is_agree\": 1\n" +
            "\n" +
            "        },\n" +
            "\n" +
            "        {\n" +
            "\n" +
            "            \"title\": \"\u6e56\u5357\u4eba\u5728\u67ec\u57d4\u5be8\u7684\u8270\u8f9b\u521b\u4e1a\u4e4b\u8def\uff08\u7eed\u96c6\uff09\u4e0a\",\n" +
            "\n" +
            "            \"type\": \"community\",\n" +
            "\n" +
            "            \"view_count\": 0,\n" +
            "\n" +
            "            \"agree_count\": 0,\n" +
            "\n" +
            "            \"rel_id\": 5,\n" +
            "\n" +
            "            \"date_day\": \"06\",\n" +
            "\n" +
            "            \"date_month\": \"11\u6708\",\n" +
            "\n" +
            "            \"date_year\": \"\",\n" +
            "\n" +
            "            \"images\": [\n" +
            "\n" +
            "                \"http://cdn.media-host.example/Resources/community/20191101/1572609032_284678.png\",\n" +
            "\n" +
            "                \"http://cdn.media-host.example/Resources/community/20191101/1572609032_253547.png\",\n" +
            "\n" +
            "                \"http://cdn.media-host.example/Resources/community/20191101/1572609032_566695.jpg\"\n" +
            "\n" +
            "            ],\n" +
            "\n" +
            "            \"is_agree\": 0\n" +
            "\n" +
            "        },\n" +
            "\n" +
            "        {\n" +
            "\n" +
            "            \"title\": \"????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????\",\n" +
            "\n" +
            "            \"type\": \"video\",\n" +
            "\n" +
            "            \"view_count\": 0,\n" +
            "\n" +
            "            \"agree_count\": 110,\n" +
            "\n" +
            "            \"rel_id\": 54,\n" +
            "\n" +
            "            \"date_day\": \"07\",\n" +
            "\n" +
            "            \"date_month\": \"11\u6708\",\n" +
            "\n" +
            "            \"date_year\": \"2018\",\n" +
            "\n" +
            "            \"images\": [\n" +
            "\n" +
            "                \"http://cdn.media-host.example/Resources/video/20191108/1573195746_140029.jpg\"\n" +
            "\n" +
            "            ],\n" +
            "\n" +
            "            \"is_agree\": 0\n" +
            "\n" +
            "        },\n" +
            "\n" +
            "        {\n" +
            "\n" +
            "            \"title\": \"\u6e56\u5357\u4eba\u5728\u67ec\u57d4\u5be8\u7684\u8270\u8f9b\u521b\u4e1a\u4e4b\u8def\uff08\u7eed\u96c6\uff09\u4e0a\",\n" +
            "\n" +
            "            \"type\": \"community\",\n" +
            "\n" +
            "            \"view_count\": 100,\n" +
            "\n" +
            "            \"agree_count\": 22,\n" +
            "\n" +
            "            \"rel_id\": 4,\n" +
            "\n" +
            "            \"date_day\": \"05\",\n" +
            "\n" +
            "            \"date_month\": \"11\u6708\",\n" +
            "\n" +
            "            \"date_year\": \"2018\",\n" +
            "\n" +
            "            \"images\": [\n" +
            "\n" +
            "                \"http://cdn.media-host.example/Resources/community/20191101/1572609031_547746.png\",\n" +
            "\n" +
            "                \"http://cdn.media-host.example/Resources/community/20191101/1572609031_276375.png\",\n" +
            "\n" +
            "                \"http://cdn.media-host.example/Resources/community/20191101/1572609031_335226.jpg\"\n" +
            "\n" +
            "            ],\n" +
            "\n" +
            "            \"is_agree\": 0\n" +
            "\n" +
            "        }\n" +
            "\n" +
            "    ]\n";

    /**
     * Created in initView. DynamicListObserver replaces its data on a refresh and appends to it on
     * a load-more.
     */
    DynamicAdapter adapter;
    /**
     * Both this fragment and DynamicListObserver use this layout; the observer ends each refresh
     * or load-more on it.
     */
    SmartRefreshLayout refreshLayout;
    /**
     * DynamicListObserver shows it when a refresh returns no posts and hides it otherwise.
     */
    TextView emptyView;
    /**
     * 1-based number of the page the next request asks for. onRefresh resets it to 1, and
     * DynamicListObserver increments it on each successful response.
     */
    int page = 1;
    /**
     * Uid of the user whose posts are listed; it stays null when the fragment has no arguments.
     */
    private String uid;

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_view;
    }

    @Override
    protected void initData() {
        // Starts a refresh after a 300 ms delay, which runs onRefresh and so loads page 1.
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
        // Load-more runs only on an explicit pull-up, never on its own when the list end is
        // reached.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(true);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.addItemDecoration(new DividerDecoration(getAttachActivity(), 0, R.drawable.divider_line));
        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        adapter = new DynamicAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        // A row click opens the post's web page or the video player, depending on the bean type.
        adapter.setOnItemClickListener(new CommunityItemClickListener(this));

        emptyView = (TextView) findViewById(R.id.emptyBg);
        // Text for the empty state; its visibility is set only when a refresh response arrives.
        emptyView.setText("TA\u8fd8\u6ca1\u6709\u4efb\u4f55\u52a8\u6001~");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Sends the current page without resetting it; the observer advances the counter after a
        // success.
        loadPage(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset before the request so it asks for the first page. For example, after three
        // successful loads page is 4, and a refresh sends 1.
        page = 1;
        loadPage(true);
    }

    private void loadPage(boolean refresh) {
        // Passes this fragment, both uids and the page number, and tells the observer whether the
        // result replaces the list or extends it.
        ApiRequests.getDynamicsByTypeAlt(this, uid, UserSessionManager.getInstance().getUid(), page)
                .subscribe(new DynamicListObserver(this, refresh));
    }
}
