/*
 * Lists the tags of the user's card with BaseQuickAdapter, showing each name and registering its
 * edit and delete icons as child clicks for the owning screen.
 */
package com.hjq.tangNet.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.tangNet.ui.bean.TabItemBean;
import com.welbeno.tangNet.R;

import java.util.List;

/**
 * My card's tags, each with edit and delete buttons.
 */
public class TabAdapter extends BaseQuickAdapter<TabItemBean, BaseViewHolder> {

    public TabAdapter(@Nullable List<TabItemBean> data) {
        super(R.layout.adapter_card_tab, data);
    }

    public void addItems(List<TabItemBean> items) {
        // Appends the items after the current ones.
        addData(items);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabItemBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .addOnClickListener(R.id.iv_edit, R.id.iv_delete);
    }
}
