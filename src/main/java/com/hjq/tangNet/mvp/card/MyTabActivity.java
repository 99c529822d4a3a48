/*
 * Manages the user's tabs. initData fetches them for the session uid, and both the add button and
 * each row's edit button open AddTabActivity, whose "data" result text is sent as a new or updated
 * tab. Deleting calls the API with the tab id, and a RefreshCardInfoEvent reloads the list. Views
 * are looked up by id in initView rather than through a binding class.
 */
package com.hjq.tangNet.mvp.card;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.LinearDividerDecoration;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.adapter.TabAdapter;
import com.hjq.tangNet.ui.bean.TabItemBean;
import com.hjq.tangNet.ui.bean.event.RefreshCardInfoEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.api.ApiRequests;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTabActivity extends MyActivity implements View.OnClickListener {

    /**
     * Both are assigned in initView and stay null until it runs.
     */
    View emptyView;
    RecyclerView recycler;

    TabAdapter adapter;

    @Override
    protected void initData() {
        ApiRequests.getTabItems(UserSessionManager.getInstance().getUid(),this)
                .subscribe(new MyTabLoadObserver(this));
    }

    @Override
    protected void initView() {
        findViewById(R.id.bt_add_tab).setOnClickListener(this);
        recycler = findViewById(R.id.recycler);
        emptyView = findViewById(R.id.emptyBg);
        adapter = new TabAdapter(new ArrayList<>());
        // Guard against adding a second 10dp transparent spacer if initView runs again.
        if (recycler.getItemDecorationCount() == 0) {
            LinearDividerDecoration decoration = new LinearDividerDecoration.Builder(this).setColor(Color.TRANSPARENT)
                    .setSizeRes(R.dimen.dp_10).build();
            recycler.addItemDecoration(decoration);
        }
        recycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (quickAdapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_edit:
                    // Captured at click time, so the result callback updates this tab's tid even
                    // if the list changes meanwhile.
                    TabItemBean bean = adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    // The current name goes out under "data", the same key under which the edited
                    // text comes back.
                    bundle.putString("data", bean.getName());
                    startActivityForResult(new Intent(MyTabActivity.this, AddTabActivity.class).putExtras(bundle), bundle,(resultCode, data) -> {
                        // Any result other than RESULT_OK, such as a cancel, sends nothing.
                        if(RESULT_OK != resultCode){
                            return;
                        }
                        String content = data.getStringExtra("data");
                        MyTabSaveObserver observer = new MyTabSaveObserver(this,this);
                        // Updates the tab by session uid, tab id and new text; MyTabSaveObserver
                        // gets the outcome.
                        ApiRequests.getTextTriple(UserSessionManager.getInstance().getUid(),bean.getTid(),content,this)
                                .subscribe(observer);
                    });
                    break;
                case R.id.iv_delete:
                    deleteTab(adapter.getItem(position).getTid(), position);
                    break;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_tab;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_add_tab:
                startActivityForResult(AddTabActivity.class,(resultCode, data) -> {
                    if(RESULT_OK != resultCode){
                        return;
                    }
                    String content = data.getStringExtra("data");
                    SaveTabObserver observer = new SaveTabObserver(this,this);
                    // Creating a tab needs only the uid and the text; SaveTabObserver gets the
                    // outcome.
                    ApiRequests.getTextPairB(UserSessionManager.getInstance().getUid(),content,this)
                            .subscribe(observer);
                });
                break;
        }
    }

    private void deleteTab(String tid, int position) {
        // DeleteTabObserver also receives the row position.
        ApiRequests.getTextByStrings(UserSessionManager.getInstance().getUid(),tid,this)
                .subscribe(new DeleteTabObserver(this,this,position));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(RefreshCardInfoEvent event) {
        initData();
    }
}
