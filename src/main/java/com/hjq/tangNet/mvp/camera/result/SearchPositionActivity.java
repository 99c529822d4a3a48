/*
 * Searches places by keyword around the session's longitude and latitude, lists them with
 * automatic load-more, and returns the tapped place to the caller. A blank search runs at startup.
 * Paging depends on regionCode: a fresh search resets it to empty, and load-more sends a request
 * only while it is non-empty, otherwise it closes the footer as failed. PositionLoadMoreListener
 * reads keyword and calls loadMorePositions.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.search.SearchPosition;
import com.hjq.tangNet.widget.SearchTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import app.api.ApiRequests;

public class SearchPositionActivity extends MyActivity {

    private SearchTitleBar titleBar;
    SmartRefreshLayout refreshLayout;
    /**
     * Sent with every request; empty on a fresh search, and load-more refuses to run while it is
     * empty.
     */
    String regionCode = "";
    PositionAdapter adapter;
    /**
     * Last submitted keyword; null until the user searches, since the startup search passes ""
     * without storing it.
     */
    String keyword;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_postion_search;
    }

    @Override
    protected void initData() {
        searchPositions("");
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.search);
        titleBar.setBackGone();
        titleBar.setOnSearchListener(s -> {
            keyword = s;
            searchPositions(s);
        });
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PositionAdapter(this);
        recycler.setAdapter(adapter);
        refreshLayout = findViewById(R.id.smart_refresh);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        // Pull-to-refresh is off; only the footer load-more is active, started automatically when
        // the list end is reached.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new PositionLoadMoreListener(this));
        adapter.setOnItemClickListener(new PositionItemClickListener(this));
        findViewById(R.id.no).setOnClickListener(new NoPositionClickListener(this));
    }

    /**
     * Fresh searches use SearchPositionDialogObserver while load-more uses SearchPositionObserver.
     * Both send the same coordinates; a fresh search starts again with an empty regionCode.
     */
    private void searchPositions(String keyword) {
        regionCode = "";
        ApiRequests.getSearchPosition(this, keyword, UserSessionManager.getInstance().getLongitude(), UserSessionManager.getInstance().getLatitude(), regionCode).subscribe(new SearchPositionDialogObserver(this, this));
    }

    final void loadMorePositions(String keyword) {
        if (TextUtils.isEmpty(regionCode)) {
            // Finishing with false tells the layout the load failed, so the footer stops waiting
            // and no request is sent.
            refreshLayout.finishLoadMore(false);
            return;
        }
        ApiRequests.getSearchPosition(this, keyword, UserSessionManager.getInstance().getLongitude(), UserSessionManager.getInstance().getLatitude(), regionCode).subscribe(new SearchPositionObserver(this));
    }

    class PositionAdapter extends BaseRecyclerAdapter<SearchPosition.AddrListBean> {

        public PositionAdapter(Context context) {
            super(context, R.layout.item_postion);
        }

        @Override
        protected void bindData(ViewHolder holder, SearchPosition.AddrListBean item) {
            holder.setText(R.id.name, item.getName());
            holder.setText(R.id.address, item.getAddress());
        }
    }
}
