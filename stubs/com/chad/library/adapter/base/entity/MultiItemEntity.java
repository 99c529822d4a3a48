// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library, not served): entity.MultiItemEntity.
package com.chad.library.adapter.base.entity;

/** An item of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}: its view type. */
public interface MultiItemEntity {

    int getItemType();
}
