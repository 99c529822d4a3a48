/*
 * Shows profile entries as title and value rows in item_user_information, one row per
 * UserInfoItem; the item list is supplied from outside through setDatas, as UserInfoFragment and
 * UserInfoObserver do.
 */
package com.hjq.tangNet.mvp.user.adapter;

import android.content.Context;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;

/**
 * 用户资料 适配器
 */

public class UserInfoAdapter extends BaseRecyclerAdapter<UserInfoItem> {

    public UserInfoAdapter(Context context) {
        super(context, R.layout.item_user_information);
    }

    @Override
    protected void bindData(final ViewHolder holder, final UserInfoItem item) {
        holder.setText(R.id.info_title, item.title);
        holder.setText(R.id.user_info, item.value);
    }
}
