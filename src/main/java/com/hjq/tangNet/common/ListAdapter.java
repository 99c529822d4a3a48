/*
 * Holds a generic item list for a ListView adapter and refreshes the whole list with
 * notifyDataSetChanged after every change. Mutators create the backing ArrayList on demand, so a
 * null list reads as zero items. addItem goes through insertItem, and removeItem(T) goes through
 * removeItemAt. Page number, a more-data flag and an arbitrary tag are stored for callers' paging
 * code but never read by the adapter itself. The inner ItemHolder binds annotated views with
 * ButterKnife once its view exists.
 */
package com.hjq.tangNet.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.hjq.base.BaseListViewAdapter;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : ListView 列表 Adapter 基类
 */
public abstract class ListAdapter<T> extends BaseListViewAdapter<ListAdapter.ItemHolder> {

    /**
     * Null until the first set or add. setItems and a first addItems keep the caller's list
     * reference rather than copying it, so later changes to that list show here.
     */
    private List<T> items;
    private Object tag;
    private boolean hasMore;
    /**
     * Starts at 1; only setPage changes it.
     */
    private int page = 1;

    public ListAdapter(Context context) {
        super(context);
    }

    // 追加数据，列表为空时直接设置
    public void addItems(List<T> items) {
        // Appending to an existing list needs a non-null argument, since addAll reads it.
        if (this.items != null) {
            this.items.addAll(items);
        } else {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    // 清空数据
    public void clearItems() {
        if (this.items == null || this.items.size() == 0) {
            return;
        }
        this.items.clear();
        notifyDataSetChanged();
    }

    // 返回适配器的所有数据
    @Nullable
    public List<T> getItems() {
        return this.items;
    }

    public int getPage() {
        return page;
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public T getItem(int position) {
        // Expects a valid position in a non-null list; with no items this throws rather than
        // returning null.
        return this.items.get(position);
    }

    public boolean isHasMore() {
        return hasMore;
    }


    // 设置新的数据
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void showToastRes(@StringRes int stringId) {
        ToastUtils.show(stringId);
    }

    public void setItem(int position, T item) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // set only replaces an existing element, so position must be below the current size.
        this.items.set(position, item);
        notifyDataSetChanged();
    }

    public void removeItemAt(int position) {
        this.items.remove(position);
        notifyDataSetChanged();
    }

    // 添加一条数据
    public void addItem(T item) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        insertItem(this.items.size(), item);
    }

    // Toast 相关
    public void showMessage(Object object) {
        ToastUtils.show(object);
    }

    public void insertItem(int index, T item) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // An index at or past the end appends instead: with 3 items, index 10 adds the item at
        // position 3.
        if (index < this.items.size()) {
            this.items.add(index, item);
        } else {
            this.items.add(item);
        }
        notifyDataSetChanged();
    }

    // 删除指定条目
    public void removeItem(T item) {
        // indexOf matches by equals, so the first equal element is removed; -1 means no match and
        // nothing changes.
        int index = this.items.indexOf(item);
        if (index != -1) {
            removeItemAt(index);
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void showToastText(CharSequence object) {
        ToastUtils.show(object);
    }

    public abstract class ItemHolder extends BaseListViewAdapter.ViewHolder {

        public ItemHolder(ViewGroup parent, @LayoutRes int itemId) {
            super(parent, itemId);
            // Binding after super lets ButterKnife find views inside the inflated item view.
            ButterKnife.bind(this, this.getItemView());
        }

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class EmptyItemHolder extends ItemHolder {

        public EmptyItemHolder(ViewGroup parent, @LayoutRes int itemId) {
            super(parent, itemId);
        }

        public EmptyItemHolder(View itemView) {
            super(itemView);
        }

        /**
         * Binds nothing, for rows that only show their layout.
         */
        @Override
        public void onBindView(int position) {
        }
    }
}
