/*
 * Lists the user's companies with BaseQuickAdapter. Each row shows the name, position and logo,
 * and registers the edit and delete buttons as child clicks for the owning screen to handle.
 */
package com.hjq.tangNet.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.tangNet.ui.bean.CompanyBean;
import com.welbeno.tangNet.R;

import java.util.List;

/**
 * My companies: logo, name and my position, with edit and delete buttons.
 */
public class CompanyAdapter extends BaseQuickAdapter<CompanyBean, BaseViewHolder> {

    public CompanyAdapter(@Nullable List<CompanyBean> data) {
        super(R.layout.adapter_company, data);
    }

    public void addItems(List<CompanyBean> items) {
        // Appends the items after the current ones.
        addData(items);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_position, item.getPosition())
                .addOnClickListener(R.id.tv_edit, R.id.tv_delete);
        // Glide shows ic_avatar in the logo view while the logo loads.
        Glide.with(mContext).load(item.getLogo()).placeholder(R.drawable.ic_avatar).into((ImageView) helper.getView(R.id.iv_logo));
    }
}
