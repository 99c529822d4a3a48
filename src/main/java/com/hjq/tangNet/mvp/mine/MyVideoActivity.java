/*
 * Grid screen of the user's own videos with paging and a multi-select delete mode. onRefresh sets
 * page to 1 and onLoadMore sends the current page, each handing the result to its own observer.
 * The title bar's right action toggles the adapter's selection mode and shows or hides the bottom
 * bar. CheckAllClickListener, VideoSelectionListener and DeleteClickListener keep that bar's
 * check-all and delete labels in step. deleteSelectedVideos signs the uid and the id list with MD5
 * and sends the request to MyVideoDeleteObserver.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;
import com.google.gson.Gson;
import com.hjq.base.adapter.GridSpacingItemDecoration;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.video.MyVideoBean;
import com.netease.nim.uikit.common.util.string.MD5;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.api.ApiRequests;
import app.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的视频
 */
public class MyVideoActivity extends MyActivity implements OnRefreshListener, OnLoadMoreListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_video;
    }

    TextView deleteText;
    TextView checkAllText;
    View emptyView;
    SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View bottomView;

    /**
     * The only write to page in this class is onRefresh setting it to 1; onLoadMore sends whatever
     * value it holds.
     */
    int page = 1;

    MyVideoAdapter videoAdapter;
    List<MyVideoBean> videos = new ArrayList<>();

    @Override
    protected void initView() {
        emptyView = findViewById(R.id.emptyBg);

        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Three columns, with 4 dp spacing converted to pixels.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtil.dp2px(getApplicationContext(), 4.0F), false));
        videoAdapter = new MyVideoAdapter(this);
        recyclerView.setAdapter(videoAdapter);

        refreshLayout = findViewById(R.id.smart_refresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);

        videoAdapter.setSelectionListener(new VideoSelectionListener(this));

        bottomView = findViewById(R.id.bottom_view);
        // 编辑 删除
        deleteText = findViewById(R.id.delete);
        checkAllText = findViewById(R.id.check_all);
        checkAllText.setOnClickListener(new CheckAllClickListener(this));

        deleteText.setOnClickListener(new DeleteClickListener(this));
    }

    @Override
    protected void initData() {
        // The delayed auto refresh triggers onRefresh, so the first page loads through the same
        // path as a pull.
        refreshLayout.autoRefresh(300);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        String userId = UserSessionManager.getInstance().getUid();
        ApiRequests.getMyVideos(this, userId, page).subscribe(new MyVideoLoadMoreObserver(this, this));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        String userId = UserSessionManager.getInstance().getUid();
        page = 1;
        ApiRequests.getMyVideos(this, userId, page).subscribe(new MyVideoRefreshObserver(this, this));
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Each right tap clears check-all and restores the plain delete label. The bottom bar is
        // shown only when the adapter's toggle returns true.
        refreshSelectionState();
    }

    // 还原选中内容，刷新bottom view
    final void refreshSelectionState() {
        checkAllText.setSelected(false);
        deleteText.setText(R.string.mine_delete);
        bottomView.setVisibility(videoAdapter.toggleSelectionMode() ? View.VISIBLE : View.GONE);
    }

    final void deleteSelectedVideos() {
        List<MyVideoBean> selectedVideos = videoAdapter.getSelectedVideos();
        // Ids are copied in selection order into a string array, which is sent with the request
        // and also, as a JSON array, inside the signed text.
        String[] videoIds = new String[selectedVideos.size()];
        for (int i = 0; i < selectedVideos.size(); i++) {
            videoIds[i] = String.valueOf(selectedVideos.get(i).getVideo_id());
        }

        // uid video_id 签名的格式 uid=&video_id=&secret=
        String token = "uid=" + UserSessionManager.getInstance().getUid() + "&video_id=" + new Gson().toJson(videoIds) + "&secret=YOUR_SIGN_SECRET";
        String sign = MD5.getStringMD5(token);
        // The selected list is handed to the observer along with the request.
        ApiRequests.getTextWithArray(this, UserSessionManager.getInstance().getUid(), videoIds, sign).subscribe(new MyVideoDeleteObserver(this, this, selectedVideos));
    }
}
