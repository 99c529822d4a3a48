/*
 * Shows the accounts on the user's friend blacklist and lets each one be removed. initData reads
 * the blacklist from FriendService and takes user info the UI kit already has cached. It fetches
 * the rest in one async batch before handing the combined list to the adapter. Each row's button
 * calls removeFromBlackList, which shows a progress dialog and leaves the list update and dialog
 * dismissal to RemoveBlackListCallback. initView must run before initData, because initData writes
 * into the adapter that initView creates.
 */
package com.hjq.tangNet.mvp.message.activity;

import android.content.Context;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.DividerDecoration;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.common.MyActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class BlackListActivity extends MyActivity {
    private RecyclerView recyclerView;
    /**
     * Package-visible so RemoveBlackListCallback can drop the removed entry by its position.
     */
    List<UserInfo> userList = new ArrayList<UserInfo>();
    BlackListAdapter adapter;

    @Override
    protected void initData() {
        List<String> blackList = NIMClient.getService(FriendService.class).getBlackList();
        List<String> accountsNeedUpdate = new ArrayList<String>();
        // Accounts with no cached user info are collected so they can be fetched in one request
        // instead of being shown without a name or avatar.
        for (String account : blackList) {
            UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
            if (userInfo == null) {
                accountsNeedUpdate.add(account);
            } else {
                userList.add(userInfo);
            }
        }
        if (!accountsNeedUpdate.isEmpty()) {
            // The list is filled only on code 200. On any other code a failure toast is shown, and
            // the rows that were already cached are never given to the adapter.
            NimUIKit.getUserInfoProvider().getUserInfoAsync(accountsNeedUpdate, (success, results, code) -> {
                if (code == 200) {
                    // Cached entries come first and fetched ones are appended after them.
                    userList.addAll(results);
                    adapter.setDatas(userList);
                    if (userList.isEmpty()) {
                        toast("暂还没有黑名单");
                    }
                } else {
                    toast("黑名单加载失败");
                }
            });
        } else {
            // All info was cached, so the list is set at once. An empty blacklist also ends up
            // here and shows the empty toast.
            adapter.setDatas(userList);
            if (userList.isEmpty()) {
                toast("暂还没有黑名单");
            }
        }
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.black_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this, 0, 2, Color.parseColor("#f6f6f6")));
        adapter = new BlackListAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The position is passed on so the success callback can remove the matching row from userList.
     */
    private void removeFromBlackList(int position, final UserInfo userInfo) {
        DialogMaker.showProgressDialog(this, "移出黑名单");
        NIMClient.getService(FriendService.class)
                .removeFromBlackList(userInfo.getAccount())
                .setCallback(new RemoveBlackListCallback(this, position));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_list;
    }

    class BlackListAdapter extends BaseRecyclerAdapter<UserInfo> {

        public BlackListAdapter(Context context) {
            super(context, R.layout.item_black);
        }

        @Override
        protected void bindData(ViewHolder holder, UserInfo item) {
            ((HeadImageView) holder.getView(R.id.head_image)).loadAvatar(item.getAvatar());
            holder.setText(R.id.user_name, item.getName());

            // The position is read when the button is clicked, not when the row is bound.
            holder.getView(R.id.btn).setOnClickListener(view -> {
                removeFromBlackList(holder.getAdapterPosition(), item);
            });
        }
    }
}
