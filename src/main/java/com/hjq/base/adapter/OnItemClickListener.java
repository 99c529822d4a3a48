package com.hjq.base.adapter;

/**
 * Row click of {@link BaseRecyclerAdapter}: the row's item, its position and its holder.
 */
public interface OnItemClickListener<T> {

    void onItemClick(T data, int position, ViewHolder holder);
}
