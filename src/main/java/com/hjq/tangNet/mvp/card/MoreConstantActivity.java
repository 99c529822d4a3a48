/*
 * Lists the user's contacts. initView builds the adapter and wires the edit and delete buttons in
 * each row. initData shows the empty state and starts a load that MoreConstantLoadObserver
 * handles. A RefreshConstantEvent reloads the list on the main thread. Deleting asks for
 * confirmation first, then posts the uid and contact id and passes the row position to
 * MoreConstantDeleteObserver.
 */
package com.hjq.tangNet.mvp.card;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbeno.tangNet.R;
import com.hjq.base.adapter.LinearDividerDecoration;
import com.hjq.tangNet.bean.RefreshConstantEvent;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.widget.dialog.CustomDialog;

import app.ui.adapter.ConstantAdapter;
import app.api.ApiRequests;
import app.util.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 联系人列表
 */
public class MoreConstantActivity
        extends MyActivity {

    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Created with an empty list in initView; rows come only from load responses.
     */
    ConstantAdapter adapter;
    /**
     * Rebuilt on every delete tap. The dialog's lambdas read this field, so they dismiss the
     * dialog shown last.
     */
    CustomDialog deleteDialog;

    @OnClick({R.id.tv_add_1, R.id.tv_add_2})
    public void click(View view) {
        switch (view.getId()) {
            // Both add buttons lead to the same call.
            case R.id.tv_add_1:
            case R.id.tv_add_2:
                //默认新增联系人
                ConstantDetailActivity.start(this, false);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_constant;
    }

    @Override
    protected void initView() {
        adapter = new ConstantAdapter(new ArrayList<>());
        // The guard stops a second transparent 12dp divider from being added if initView runs
        // again on the same RecyclerView.
        if (recycler.getItemDecorationCount() == 0) {
            LinearDividerDecoration build = new LinearDividerDecoration.Builder(this)
                    .setColor(Color.TRANSPARENT)
                    .setSize(DisplayUtil.dpToPx(this, 12.0F))
                    .build();
            recycler.addItemDecoration(build);
        }
        recycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                switch (view.getId()) {
                    // The edit button passes the row's item to the detail screen with true.
                    case R.id.tv_update:
                        //编辑
                        ConstantDetailActivity.start(MoreConstantActivity.this, true, adapter.getItem(position));
                        break;
                    case R.id.tv_delete:
                        deleteDialog = new CustomDialog.Builder(MoreConstantActivity.this)
                                .setLayoutId(R.layout.dialog_delete_constant)
                                .setWidth(getResources().getDimensionPixelSize(R.dimen.dialog_width))
                                .setOnClickListener(R.id.cancel_btn, v -> deleteDialog.dismiss())
                                .setOnClickListener(R.id.ok, v -> {
                                    // The contact id is read from the adapter when OK is pressed,
                                    // using the position captured when the delete button was
                                    // tapped.
                                    deleteConstant(position, adapter.getItem(position).getContact_id());
                                    deleteDialog.dismiss();
                                })
                                .create();
                        deleteDialog.show();
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The empty layout shows first. rlContent stays hidden until setContentVisible(true) is
        // called.
        setContentVisible(false);
        loadConstants();
    }

    /**
     * 更新联系人列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshConstantEvent event) {
        // Runs on the main thread, so the reload starts there whichever thread posted the event.
        loadConstants();
    }

    /**
     * 加载所有联系人
     */
    private void loadConstants() {
        ApiRequests
                .getConstants(
                        UserSessionManager.getInstance().getUid(),
                        this)
                .subscribe(new MoreConstantLoadObserver(this, this));
    }

    /**
     * 删除联系人
     */
    private void deleteConstant(int position, String contactId) {
        // Only the uid and contact id are sent; the position stays local for the observer.
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserSessionManager.getInstance().getUid());
        params.put("contact_id", contactId);
        // MoreConstantDeleteObserver receives the row position to act on the deleted row.
        ApiRequests
                .getTextWithMap("/api/card/post_contact_del.html", params, this)
                .subscribe(new MoreConstantDeleteObserver(this, position));
    }

    /**
     * 设置内容是否显示
     */
    final void setContentVisible(boolean isVisible) {
        // The two layouts always take opposite states, so exactly one of content and empty view is
        // visible.
        rlContent.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        clEmpty.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }
}
