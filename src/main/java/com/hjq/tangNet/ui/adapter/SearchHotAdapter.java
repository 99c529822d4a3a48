/*
 * Binds each hot search keyword's name into an item_search_hot row through the base adapter's
 * bindData.
 */
package com.hjq.tangNet.ui.adapter;

import android.content.Context;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.ui.bean.search.SearchHotKey;

/**
 * Hot search keywords, two to a row.
 */
public class SearchHotAdapter extends BaseRecyclerAdapter<SearchHotKey> {

    public SearchHotAdapter(Context context) {
        super(context, R.layout.item_search_hot);
    }

    @Override
    protected void bindData(ViewHolder holder, SearchHotKey item) {
        // Only the name is shown; no click handling is set here.
        holder.setText(R.id.hot_name, item.getName());
    }
}
